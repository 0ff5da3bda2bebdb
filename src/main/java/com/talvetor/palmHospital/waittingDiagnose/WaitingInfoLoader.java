/*
 * Loader for WaitingInfoListFragment. It has the fragment build and send the server request,
 * stores the total page count on the fragment's paging view, and returns the entries of the
 * fetched page.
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

class WaitingInfoLoader extends BaseListLoader
{

    WaitingInfoLoader(
            WaitingInfoListFragment fragment, Context context, List list )
    {
        super( context,
                list );
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException
    {
        return fetchPage();
    }

    public List<DocWaitingEntity> fetchPage()
            throws OperationFailedException, JSONException
    {
        // The fragment performs the request, since its serverStub and pageSize are private to it.
        PagedResult<DocWaitingEntity> result = this.fragment.fetchPage();
        List<DocWaitingEntity> list = null;
        // A null result yields a new empty list and leaves the paging view's total page count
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

    final WaitingInfoListFragment fragment;
}
