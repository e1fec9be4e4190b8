package com.tencent.base.component;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    interface Probe extends Component {
    }

    interface Unregistered extends Component {
    }

    @Test
    public void registeredComponentIsInitialisedAndFoundByItsType() {
        Context app = RuntimeEnvironment.getApplication();
        ServiceRegistry.attach(app);
        Context[] initialisedWith = new Context[1];
        Probe probe = context -> initialisedWith[0] = context;
        ServiceRegistry.getInstance().register("probe", probe);

        assertSame(app, initialisedWith[0]);
        assertSame(probe, ServiceRegistry.getInstance().findComponent(Probe.class));
        assertNull(ServiceRegistry.getInstance().findComponent(Unregistered.class));
    }
}
