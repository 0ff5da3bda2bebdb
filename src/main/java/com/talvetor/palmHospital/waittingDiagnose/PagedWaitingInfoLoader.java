/*
 * Loader for PagedWaitingInfoFragment. loadData fetches one page using the fragment's serverStub,
 * pager and pageSize, records the total page count on the fragment's paging view, and returns that
 * page's entries.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;

import com.talvetor.common.util.BaseListLoader;
import com.talvetor.server.entity.DocWaitingEntity;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class PagedWaitingInfoLoader
        extends BaseListLoader
{

    PagedWaitingInfoLoader(
            PagedWaitingInfoFragment fragment, Context context, List list )
    {
        super( context,
                list );
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException
    {
        return this.fetchPage();
    }

    public List<DocWaitingEntity> fetchPage()
            throws OperationFailedException, JSONException
    {
        // Asks for the page after the pager's current one, e.g. with current page 2 and pageSize
        // 10, page 3 of size 10 is requested; the third argument is fixed at 2 here.
        PagedResult<DocWaitingEntity> result = this.fragment.serverStub.getDocWaitingList(
                this.fragment.pager.getCurrentPage() + 1,
                this.fragment.pageSize, 2 );
        List<DocWaitingEntity> list = null;
        // A null result becomes a new empty list and leaves the paging view's total page count
        // unchanged.
        if ( result == null )
        {
            list = new ArrayList<DocWaitingEntity>();
        }
        else
        {
            this.fragment.getPagingView().setTotalPageNumber( result.getTotalPageNumber() );
            list = result.getList();
        }
        return list;
    }

    /**
     * The fragment's fields are read on every fetch, so changes to its pager or page size take
     * effect on the next load.
     */
    final PagedWaitingInfoFragment fragment;
}
