// Stand-in for the multi-selection spinner library's MultiSelectionSpinnerDialog
// (com.anurag.multiselectionspinner, not served here). The app shows its own dialog
// (io.zalnoria.dialog.CustomMultiSpinnerDialog) and uses only this listener type from the class.
package com.anurag.multiselectionspinner;

import java.util.List;

public final class MultiSelectionSpinnerDialog {

    private MultiSelectionSpinnerDialog() {
    }

    public interface OnMultiSpinnerSelectionListener {
        void OnMultiSpinnerItemSelected(List<String> selectedItems);
    }
}
