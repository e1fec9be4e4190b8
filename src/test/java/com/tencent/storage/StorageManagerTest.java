/*
 * Checks ConfigService's file cache. The test attaches ServiceRegistry to the application,
 * registers a PathProvider and looks up ConfigService. A list stored under "oauth" with
 * serializableCache reads back equal. Passing a value through fileCacheTransformer under the same
 * key then makes the next read end with FileNotFoundException.
 */
package com.tencent.storage;

import android.content.Context;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.storage.config.ConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {

    @Test
    public void savedValueIsReadBackUntilRemoved() {
        Context app = RuntimeEnvironment.getApplication();
        ServiceRegistry.attach(app);
        // The PathProvider is registered before ConfigService is looked up.
        ServiceRegistry.getInstance().register(PathProvider.SERVICE_KEY, new PathProvider(app));
        ConfigService config = ServiceRegistry.getInstance().findComponent(ConfigService.class);

        ArrayList<String> value = new ArrayList<>();
        value.add("openid=42");
        // blockingFirst waits for the cached emission, so the write is done before the read.
        Observable.just(value).compose(config.<ArrayList<String>>serializableCache("oauth")).blockingFirst();
        assertEquals(value, config.<ArrayList<String>>readFileCache("oauth").blockingFirst());

        Observable.just(value).compose(config.fileCacheTransformer("oauth")).blockingFirst();
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing and the exception type can be checked.
        Throwable error = config.readFileCache("oauth").materialize().blockingFirst().getError();
        assertTrue(error instanceof FileNotFoundException);
    }
}
