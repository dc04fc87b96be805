/*
 * Builds the app's two Room databases, an executor bundle, a location provider and the Application
 * and Context bindings for Dagger, all from the Application passed to the constructor.
 * LocalDatabase is opened with hand-written migrations, held as fields and passed to the builder;
 * Room chains those whose start and end versions link up. When no chain reaches the target
 * version, it drops and recreates every table. RegistrationDatabase has no migrations, so any
 * version change to it wipes its data. Each nested Migration class holds the SQL for one step and
 * gets its version pair from the field that creates it.
 */
package app.di.module

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.BackgroundExecutor
import com.ixrara.clubcard.database.LocalDatabase
import com.ixrara.clubcard.database.RegistrationDatabase
import dagger.Module
import dagger.Provides
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import java.util.concurrent.Executors
import javax.inject.Singleton

/**
 * Module that provides the implementation for databases and db managers.
 */
@Module
class DatabaseModule constructor(private val application: Application) {

    companion object

    /**
     * The numbers passed here, not the class names, decide which upgrade step Room uses each
     * object for, so they must agree with the SQL inside the class.
     */
    private val migration16To17 = Migration16To17(16, 17)

    private val migration44To45 = Migration44To45(44, 45)

    private val migration45To46 = Migration45To46(45, 46)

    private val migration46To47 = Migration46To47(46, 47)

    private val migration47To48 = Migration47To48(47, 48)

    private val migration48To49 = Migration48To49(48, 49)

    @Provides
    @Singleton
    fun provideDatabaseManager(): AppExecutors {
        return AppExecutors(BackgroundExecutor(), Executors.newFixedThreadPool(3), AppExecutors.MainThreadExecutor())
    }

    /**
     * Unscoped, but it always returns the same constructor-supplied instance, which the other
     * providers here take as their Application parameter.
     */
    @Provides
    fun provideApplication(): Application {
        return application
    }

    /**
     * Example: a database at version 45 upgrading to 49 runs 45→46, 46→47, 47→48 and 48→49 in that
     * order. A database at version 30 has no registered path, so fallbackToDestructiveMigration
     * drops all tables and recreates them empty. The same happens to a version 16 database whose
     * target is above 17, since nothing links 17 to 44.
     */
    @Provides
    @Singleton
    fun provideLocalDatabase(context: Application): LocalDatabase {
        return Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, LocalDatabase.databaseName)
                .addMigrations(migration16To17, migration44To45, migration45To46, migration46To47, migration47To48, migration48To49)
                .fallbackToDestructiveMigration()
                .build()
    }

    /**
     * Returns the application context, not an activity's, so holders of this Context do not keep a
     * screen alive.
     */
    @Provides
    fun provideContext(): Context {
        return application.applicationContext
    }

    /**
     * With no migrations registered, any schema version change drops and recreates this database,
     * discarding stored registration data.
     */
    @Provides
    @Singleton
    fun provideRegistrationDatabase(context: Application): RegistrationDatabase {
        return Room.databaseBuilder(context.applicationContext,
                RegistrationDatabase::class.java, "registrationDatabase.db")
                .fallbackToDestructiveMigration()
                .build()
    }

    /**
     * Built from the Application so the single shared instance is not tied to any screen's
     * lifetime.
     */
    @Provides
    @Singleton
    fun provideLocalStorage(application: Application): ReactiveLocationProvider {
        return ReactiveLocationProvider(application)
    }

    /**
     * After any migrate call, Room checks each table against its entity definitions and throws if
     * columns, types, nullability or primary keys differ. The CREATE statements here must match
     * the entities exactly.
     */
    class Migration16To17(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Each table is dropped before it is created, so existing dratetec rows are discarded
            // and the tables match the listed schema exactly.
            database.execSQL("DROP TABLE IF EXISTS `teltafenInfo`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `teltafenInfo` (`id` INTEGER NOT NULL, " +
                    "`isConnected` INTEGER NOT NULL, " +
                    "`teltafenCount` TEXT NOT NULL, " +
                    "`teltafenNumber` TEXT, " +
                    "`termsAndConditions` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")
            database.execSQL("DROP TABLE IF EXISTS `dratetecStep`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `dratetecStep` (`id` INTEGER NOT NULL, " +
                    "`value` TEXT NOT NULL, " +
                    "`checked` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))")
            database.execSQL("DROP TABLE IF EXISTS `dratetecCampaign`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `dratetecCampaign` (`id` INTEGER NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`termsAndConditions` TEXT NOT NULL, " +
                    "`validFrom` TEXT NOT NULL, " +
                    "`validTo` TEXT NOT NULL, " +
                    "`collectableTo` TEXT NOT NULL, " +
                    "`postValidTo` TEXT NOT NULL, " +
                    "`preValidFrom` TEXT NOT NULL, " +
                    "`state` TEXT NOT NULL, " +
                    "`steps` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))")
        }
    }

    /**
     * Only removes the four recipe tables; IF EXISTS lets this step succeed whether or not each
     * table was ever created.
     */
    class Migration44To45(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `recipeIngredient`")
            database.execSQL("DROP TABLE IF EXISTS `recipeDetail`")
            database.execSQL("DROP TABLE IF EXISTS `recipe`")
            database.execSQL("DROP TABLE IF EXISTS `recipeCategory`")
        }
    }

    /**
     * Adds one new table and leaves existing tables and data untouched.
     */
    class Migration45To46(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `dratetecBonusProduct` (`id` INTEGER NOT NULL, " +
                    "`barcode` TEXT NOT NULL, " +
                    "`campaignId` INTEGER NOT NULL, " +
                    "`productDescription` TEXT, " +
                    "`dratetecValue` REAL NOT NULL, " +
                    "`imageUrl` TEXT NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`productName` TEXT, " +
                    "`validTo` TEXT NOT NULL, " +
                    "`validFrom` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")
        }
    }

    /**
     * The new column is nullable with no default, so every existing message row gets NULL for
     * validTo.
     */
    class Migration46To47(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE messages ADD COLUMN validTo TEXT")
        }
    }

    /**
     * Both added columns are nullable, so existing statement and communication rows read NULL
     * until rewritten.
     */
    class Migration47To48(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE statement ADD COLUMN batchId INTEGER")
            database.execSQL("ALTER TABLE communications ADD COLUMN statementPosition INTEGER")
        }
    }

    /**
     * Order matters: the userInfo columns are added first, then campaigns is rebuilt through a
     * temporary table, then the points tables are replaced and smartBanner is added.
     */
    class Migration48To49(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable, so existing users get NULL.
            database.execSQL("ALTER TABLE userInfo ADD COLUMN customerId INTEGER")
            // SQLite refuses to add a NOT NULL column without a default, so existing rows take 0
            // here.
            database.execSQL("ALTER TABLE userInfo ADD COLUMN isDeveloper INTEGER NOT NULL DEFAULT 0")
            // Same rule as above; existing rows take the empty string.
            database.execSQL("ALTER TABLE userInfo ADD COLUMN statistics TEXT NOT NULL DEFAULT ''")

            // The new table copies campaigns' layout but adds a `details` column. Its NOT NULL
            // columns mean any old row with NULL in one of them would make the copy below fail.
            database.execSQL("CREATE TABLE IF NOT EXISTS campaignsTmp " +
                    "(`id` INTEGER NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`description` TEXT, " +
                    "`messageBox` TEXT, " +
                    "`images` TEXT NOT NULL, " +
                    "`termsAndConditions` TEXT, " +
                    "`termsAndConditionsCompetition` TEXT NOT NULL, " +
                    "`state` TEXT NOT NULL, " +
                    "`preValidFrom` TEXT, " +
                    "`validFrom` TEXT, " +
                    "`collectableTo` TEXT, " +
                    "`validTo` TEXT, " +
                    "`visual` TEXT, " +
                    "`postValidTo` TEXT, " +
                    "`couponsTotal` INTEGER NOT NULL, " +
                    "`couponsRedeemed` INTEGER NOT NULL, " +
                    "`campaignBadges` TEXT NOT NULL, " +
                    "`details` TEXT, PRIMARY KEY(`id`))")
            // Copies every column except details, which stays NULL for all carried-over rows; the
            // old campaigns table must still have each listed column.
            database.execSQL("INSERT INTO campaignsTmp (id, type, description, messageBox, images, termsAndConditions, termsAndConditionsCompetition, state, preValidFrom, validFrom, " +
                    "collectableTo, validTo, visual, postValidTo, couponsTotal, couponsRedeemed, campaignBadges) SELECT " +
                    "id, type, description, messageBox, images, termsAndConditions, termsAndConditionsCompetition, state, preValidFrom, validFrom, " +
                    "collectableTo, validTo, visual, postValidTo, couponsTotal, couponsRedeemed, campaignBadges FROM campaigns")
            // The drop must come after the copy above and before the rename below, or the data
            // would be lost or the name would still be taken.
            database.execSQL("DROP TABLE campaigns")
            database.execSQL("ALTER TABLE campaignsTmp RENAME to campaigns")
            // Both points tables are dropped and recreated rather than altered, so any stored
            // points data is discarded on this upgrade.
            database.execSQL("DROP TABLE IF EXISTS points")
            database.execSQL("DROP TABLE IF EXISTS pointsPeriod")
            database.execSQL("CREATE TABLE IF NOT EXISTS points (`pointsAsInt` INTEGER NOT NULL, " +
                    "`id` INTEGER NOT NULL, " +
                    "`periodList` TEXT NOT NULL, " +
                    "`pointsMessage` TEXT NOT NULL, " +
                    "`points` TEXT NOT NULL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS pointsPeriod " +
                    "(`transactionList` TEXT NOT NULL, " +
                    "`periodId` TEXT NOT NULL, " +
                    "`shopList` TEXT, " +
                    "`clubcardList` TEXT, " +
                    "`points` TEXT NOT NULL, " +
                    "PRIMARY KEY(`periodId`))")
            // No DROP precedes this, so if a smartBanner table already exists, it is kept as it is
            // and this statement does nothing.
            database.execSQL("CREATE TABLE IF NOT EXISTS smartBanner (`id` INTEGER NOT NULL, " +
                    "`body` TEXT, " +
                    "`validTo` TEXT, " +
                    "`style` TEXT, " +
                    "`destination` TEXT, " +
                    "`redirectLink` TEXT, " +
                    "PRIMARY KEY(`id`))")
        }
    }
}
