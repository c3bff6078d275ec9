/*
 * Exposes ViewModelModule's feedback view model provider as a static Dagger factory method.
 */
package feedback;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.app.Application;

import com.peldania.cp_account.api.kapi.IAccountApi;
import com.peldania.cp_app_setting.api.ViewModelModule;
import com.peldania.cp_app_setting.repository.FeedbackRepository;
import com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM;

/**
 * Supplies {@link IFeedbackVM} from {@link ViewModelModule}.
 */
public abstract class FeedbackVmProvider implements Factory {

    /**
     * Passes the three dependencies through unchanged; checkNotNullFromProvides throws if the
     * module returns null, so callers never get a null IFeedbackVM.
     */
    public static IFeedbackVM createFeedbackVM(
        Application app, IAccountApi accountApi, FeedbackRepository feedbackRepository) {
        return (IFeedbackVM) Preconditions.checkNotNullFromProvides(
            ViewModelModule.INSTANCE.provideFeedbackVM(app, accountApi, feedbackRepository));
    }
}
