/*
 * Timer task that, while a user is logged in, asks the likes, messenger and dates view models of a
 * MainActivity to reload data for that user's uuid.
 */
package app.di;

import io.pellario.tbc.MainActivity;
import io.pellario.tbc.model.UserProfile;
import io.pellario.tbc.viewmodel.DatesViewModel;
import io.pellario.tbc.viewmodel.LikesViewModel;
import io.pellario.tbc.viewmodel.MessengerViewModel;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final MainActivity activity;

    public RefreshTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The profile is read once, so all three reloads use the same uuid. With no logged-in
        // profile the task does nothing.
        UserProfile currentUserProfile = activity.getLoggedInUserViewModel().getUserProfile();
        if (currentUserProfile != null) {
            // The format arguments are an empty array because the message has no placeholders.
            timber.log.Timber.d("refreshTimer(): Refreshing likes, conversations + dates", new Object[0]);
            LikesViewModel.Companion.loadLikes(
                    activity.getLikesViewModel(),
                    currentUserProfile.getUuid(),
                    false,
                    true
            );
            activity.getMessengerViewModel().refreshDateDetails(
                    currentUserProfile.getUuid(),
                    true,
                    false,
                    true
            );
            activity.getDatesViewModel().loadEvents(
                    currentUserProfile.getUuid(),
                    false,
                    true
            );
        }
    }
}
