package com.talvetor.palm.hbxinhuayiyuan.application;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.talvetor.server.entity.HospitalDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PalmHospitalApplicationTest {

    @Test
    public void givesTheSignedInAccountAndTheHospitalDetail() {
        PalmHospitalApplication app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        assertEquals("1001", app.getCurrentAccount().getUserId());
        HospitalDetailEntity detail = app.getHospitalDetail();
        assertEquals("示例诊所", detail.getName());
        assertEquals("4001234567", detail.getPhone());
        assertEquals(31.2, detail.getLatitude(), 1e-9);
    }
}
