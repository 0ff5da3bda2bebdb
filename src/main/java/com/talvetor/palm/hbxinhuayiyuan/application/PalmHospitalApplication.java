package com.talvetor.palm.hbxinhuayiyuan.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.Account;
import com.talvetor.server.entity.HospitalDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Holds the signed-in account and the hospital's detail, which ships with the app, and sets up
 * the image loader.
 */
public class PalmHospitalApplication extends Application {
    private HospitalDetailEntity hospitalDetail;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Sign-in lies outside this app: the signed-in user id is the account_user_id setting.
     */
    public Account getCurrentAccount() {
        return new Account(getString(R.string.account_user_id));
    }

    public HospitalDetailEntity getHospitalDetail() {
        if (hospitalDetail == null) {
            try {
                InputStream in = getAssets().open("hospital_detail.json");
                String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                in.close();
                hospitalDetail = HospitalDetailEntity.fromJson(new JSONObject(text));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return hospitalDetail;
    }
}
