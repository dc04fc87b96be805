package lib.snackbar.smart;

/**
 * Stands in for the smart-snackbar library's dismiss callback (lib.snackbar.smart), which no
 * registry serves. event is the dismiss event of Material's Snackbar.Callback (DISMISS_EVENT_*).
 */
public interface OnSnackbarDismissListener {
    void onDismiss(int event);
}
