package com.tencent.c.a.deviceid;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.idsource.core.util.IdReader;
import com.tencent.omgid.store.LocalStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class IdManagerTest {

    // 46 位十六进制，第 36-38 位为 001（omgid 的类型标记）
    private static final String OMGID = "0123456789abcdef0123456789abcdef0123001abcdef0";

    private Context app;

    @Before
    public void setUp() {
        // Clears both singletons so each test builds fresh instances. State held by an earlier
        // test's instance cannot then answer this test's lookups.
        ReflectionHelpers.setStaticField(IdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalStore.class, "instance", null);
        // The id is also kept on external storage (see below), so storage must be reported as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void keepsTheSameIdAcrossStoresAndRestoresALostOne() {
        // Guards the constant itself: the checks below depend on it being exactly 46 characters.
        assertEquals(46, OMGID.length());
        LocalStore.getInstance(app).saveOmgid(OMGID, "");
        IdRecord record = IdManager.getInstance(app).getId(0);
        assertNotNull(record);
        assertEquals(OMGID, record.id);
        assertEquals(OMGID, IdReader.readId(app));

        // 偏好里的一份丢了：从外部存储那份读到同一个 id，OMGID 启动时把偏好补回
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        assertEquals(OMGID, IdManager.getInstance(app).getId(0).id);
        LocalStore.getInstance(app).loadLocalOmgid(app, true);
        // After clear() this key exists again only if loadLocalOmgid wrote it back.
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("__OMG_DEVICE_INFO__", null));
        assertEquals(OMGID, new PreferenceIdStore(app).getIdRecord(0).id);
    }

    @Test
    public void invalidOrMissingIdsAreNotReturned() {
        assertNull(IdManager.getInstance(app).getId(0));
        // An id that fails validation must still come back as null, not as stored.
        LocalStore.getInstance(app).saveOmgid("not-an-id", "");
        assertNull(IdManager.getInstance(app).getId(0));
    }
}
