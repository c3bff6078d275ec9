/*
 * Two-outcome callback for a confirmation prompt: confirm or cancel.
 */
package app.nordarel;

public interface ConfirmCallback {
    void onConfirm();
    void onCancel();
}
