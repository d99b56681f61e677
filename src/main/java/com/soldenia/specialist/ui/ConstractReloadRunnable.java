/*
 * Runnable that asks the owning activity to run loadContacts again when it runs.
 */
package com.soldenia.specialist.ui;

final class ConstractReloadRunnable implements Runnable {
    final ConstractActivity owner;

    ConstractReloadRunnable(ConstractActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadContacts();
    }
}
