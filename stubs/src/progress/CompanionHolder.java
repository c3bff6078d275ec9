package progress;

import com.example.libconfigprogress.ConfigProgress;

/**
 * Stand-in for the progress-ring library's listener: told once the ring has reached its end.
 */
public interface CompanionHolder {
    void onFinish(ConfigProgress progress, int stage);
}
