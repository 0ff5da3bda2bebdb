package com.talvetor.palmHospital.waittingDiagnose;

/**
 * Runnable that calls refresh on the given DocWaitingListFragment each time it runs.
 */
class RefreshRunnable implements Runnable
{
    @Override
    public void run()
    {
        this.controller.refresh();
    }

    final DocWaitingListFragment controller;

    RefreshRunnable( DocWaitingListFragment controller )
    {
        this.controller = controller;
    }
}
