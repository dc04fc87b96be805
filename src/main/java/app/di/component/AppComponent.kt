/*
 * Root singleton Dagger graph, built from the database, DAO and network modules, whose bindings
 * every subcomponent it creates inherits. The activity, screen and misc subcomponents take a
 * module instance when created, while the service subcomponent takes none.
 */
package app.di.component

import app.base.PresenterStore
import app.di.module.ActivityModule
import app.di.module.ClubcardNetworkModule
import app.di.module.DaoModule
import app.di.module.DatabaseModule
import app.di.module.DialogModule
import app.di.module.FragmentModule
import com.ixrara.clubcard.lifecycle.AppLifecycleListener
import dagger.Component
import javax.inject.Singleton

/**
 * Application-wide singleton component; it creates the subcomponents used for
 * activities, services, dialogs and fragments.
 */

@Singleton
@Component(
		modules = [
			DatabaseModule::class,
			DaoModule::class,
			ClubcardNetworkModule::class
		]
)
interface AppComponent {

	fun activitySubcomponent(module: ActivityModule): ActivitySubcomponent

	fun serviceSubcomponent(): ServiceSubcomponent

	fun screenSubcomponent(module: FragmentModule): ScreenSubcomponent

	fun miscSubcomponent(module: DialogModule): MiscSubcomponent

	/**
	 * Provision method: returns the graph's PresenterStore directly, without member injection.
	 */
	fun preferencesProvider(): PresenterStore

	/**
	 * Exposed as a property so the listener can be read straight from the graph.
	 */
	val lifecycleListener: AppLifecycleListener
}
