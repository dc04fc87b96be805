/*
 * Supplies the VoucherDao by asking DaoModule to derive it from a LocalDatabase, which is resolved
 * on each get(). A null DAO is rejected with an exception.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.feature.benefit.voucher.VoucherDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitStoreFactory implements Provider {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public BenefitStoreFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static BenefitStoreFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new BenefitStoreFactory(module, databaseProvider);
  }

  public static VoucherDao provideBenefitStore(DaoModule instance, LocalDatabase database) {
    // If provideVouchersDao returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideVouchersDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VoucherDao get() {
    // The database provider is queried again on every call, and no DAO is cached here.
    return provideBenefitStore(module, databaseProvider.get());
  }
}
