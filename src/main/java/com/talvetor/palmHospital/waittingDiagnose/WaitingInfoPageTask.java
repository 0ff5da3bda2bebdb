package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;

import com.talvetor.common.util.BaseListLoader;
import com.talvetor.server.entity.DocWaitingEntity;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Loader that fetches one page of waiting entries for a DocWaitingListFragment, using that
 * fragment's server stub, pager and page size.
 */
class WaitingInfoPageTask extends BaseListLoader
{

    WaitingInfoPageTask( DocWaitingListFragment controller, Context context,
                         List list )
    {
        super( context,
               list );
        this.controller = controller;
    }

    @Override
    public Object loadData()
            throws OperationFailedException, JSONException
    {
        return fetchPage();
    }

    // Requests the page after the current one; a missing result yields an empty list.
    public List<DocWaitingEntity> fetchPage()
            throws OperationFailedException, JSONException
    {
        // The page asked for is always one past the pager's current page, so with current page 2
        // this requests page 3.
        PagedResult<DocWaitingEntity> result = this.controller.serverStub.getDocWaitingList(
                this.controller.pager.getCurrentPage() + 1,
                controller.pageSize, 1 );
        List<DocWaitingEntity> list = null;
        if ( result == null )
        {
            list = new ArrayList<DocWaitingEntity>();
        }
        else
        {
            // The total page count reaches the paging view only when a result arrived; a null
            // result leaves the previous total in place.
            this.controller.getPagingView().setTotalPageNumber( result.getTotalPageNumber() );
            list = result.getList();
        }
        return list;
    }

    final DocWaitingListFragment controller;
}
