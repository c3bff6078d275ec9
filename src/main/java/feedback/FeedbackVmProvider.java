package feedback;

import I7.d;
import I7.e;

import android.app.Application;

import com.peldania.cp_account.api.kapi.IAccountApi;
import com.peldania.cp_app_setting.api.ViewModelModule;
import com.peldania.cp_app_setting.repository.FeedbackRepository;
import com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM;

/**
 * Supplies {@link IFeedbackVM} from {@link ViewModelModule}.
 */
public abstract class FeedbackVmProvider implements e {

    public static IFeedbackVM createFeedbackVM(
        Application app, IAccountApi accountApi, FeedbackRepository feedbackRepository) {
        return (IFeedbackVM) d.d(
            ViewModelModule.INSTANCE.provideFeedbackVM(app, accountApi, feedbackRepository));
    }
}
