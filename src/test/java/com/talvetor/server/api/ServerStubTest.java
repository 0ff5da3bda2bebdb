package com.talvetor.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talvetor.palmHospital.ServerRule;
import com.talvetor.server.entity.DocWaitingEntity;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The plain Application: these tests need only the client and the server replacement.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerStubTest {

    @Rule
    public final ServerRule server = new ServerRule();
    private final ServerStub stub = new ServerStub();

    @Test
    public void pagesTheWaitingEntriesOfAType() throws Exception {
        // type 0 holds 5 entries: pages of 3 give 3 and 2
        PagedResult<DocWaitingEntity> first = stub.getDocWaitingList(1, 3, 0);
        assertEquals(2, first.getTotalPageNumber());
        assertEquals(3, first.getList().size());
        assertEquals("内科", first.getList().get(0).getDepartment());
        assertEquals("上午门诊", first.getList().get(0).getTimeDesc());

        PagedResult<DocWaitingEntity> second = stub.getDocWaitingList(2, 3, 0);
        assertEquals(2, second.getTotalPageNumber());
        assertEquals(2, second.getList().size());
        assertEquals("眼科", second.getList().get(0).getDepartment());

        PagedResult<DocWaitingEntity> unknown = stub.getDocWaitingList(1, 3, 9);
        assertEquals(0, unknown.getTotalPageNumber());
        assertEquals(0, unknown.getList().size());
    }

    @Test
    public void listsTheQueuesOfOneCard() throws Exception {
        List<DocWaitingEntity> mine = stub.getMyWaitingList("10001");
        assertEquals(3, mine.size());
        assertEquals("乳腺外科", mine.get(1).getDepartment());
        assertEquals("王建国", mine.get(1).getDoctorName());
    }

    @Test
    public void aRefusalThrowsWithTheServersCode() throws Exception {
        try {
            stub.getDocWaitingList(1, 0, 0);
            fail("a page size of 0 is refused");
        } catch (OperationFailedException e) {
            assertEquals("1", e.getErrorCode());
            assertEquals("分页参数错误", e.getMessage());
        }
    }
}
