/*
 * Writes the fee value captured at construction into the owner's fee field when run.
 */
package com.soldenia.specialist.ui;

final class FeeTextRunnable implements Runnable {
    private final int value;
    final ConsultingFee owner;

    FeeTextRunnable(ConsultingFee owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.feeEdit.setText(String.valueOf(value));
    }
}
