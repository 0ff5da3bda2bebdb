/*
 * Runnable that calls refresh on one PagedWaitingInfoFragment; that fragment posts it on its
 * Handler to reload 30 seconds after each completed load.
 */
package com.talvetor.palmHospital.waittingDiagnose;

class PagedFragmentRefreshRunnable implements Runnable
{
    @Override
    public void run()
    {
        this.fragment.refresh();
    }

    final PagedWaitingInfoFragment fragment;

    PagedFragmentRefreshRunnable(
            PagedWaitingInfoFragment fragment )
    {
        this.fragment = fragment;
    }
}
