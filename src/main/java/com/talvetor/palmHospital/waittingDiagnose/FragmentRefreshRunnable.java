/*
 * Wraps a WaitingInfoListFragment in a Runnable so that the fragment's Handler can call its
 * refresh method later, when the delayed auto-reload fires.
 */
package com.talvetor.palmHospital.waittingDiagnose;

class FragmentRefreshRunnable implements Runnable
{
    @Override
    public void run()
    {
        this.fragment.refresh();
    }

    final WaitingInfoListFragment fragment;

    FragmentRefreshRunnable( WaitingInfoListFragment fragment )
    {
        this.fragment = fragment;
    }
}
