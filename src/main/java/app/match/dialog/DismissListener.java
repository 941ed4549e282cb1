/*
 * Callback that the match dialogs run after they have been dismissed.
 */
package app.match.dialog;

public interface DismissListener {
    void onDismiss();
}
