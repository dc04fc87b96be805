/*
 * Dagger members injector that fills the package-visible repository field of a
 * ReminderNotificationWorker from a provider. injectRepository is the static form, which callers
 * can use with a repository already in hand.
 */
package app.reminders;

import app.messages.repository.MessagesRepository;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderNotificationWorkerMembersInjector implements MembersInjector<ReminderNotificationWorker> {
  private final Provider<MessagesRepository> repositoryProvider;

  public ReminderNotificationWorkerMembersInjector(Provider<MessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ReminderNotificationWorker instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ReminderNotificationWorker instance,
      MessagesRepository repository) {
    instance.repository = repository;
  }
}
