package lib.snackbar.smart;

/**
 * Stands in for the smart-snackbar library's click callback (lib.snackbar.smart), which no
 * registry serves: called when the user taps the snackbar.
 */
public interface OnSnackbarClickListener {
    void onClick();
}
