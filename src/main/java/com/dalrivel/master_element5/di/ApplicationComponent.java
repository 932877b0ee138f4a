/*
 * The process-wide component built in Element5Application. Its provision methods are all that
 * dependent components such as ActivityComponent can see. The two inject methods fill the @Inject
 * fields of the two services.
 */
package com.dalrivel.master_element5.di;

import android.content.Context;

import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.service.ChatUpdateService;
import com.dalrivel.master_element5.service.UpdaterService;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Services have no ActivityComponent, so they inject through this app-level component.
     */
    void inject(ChatUpdateService service);

    void inject(UpdaterService service);

    PrefManager prefManager();

    Utils utils();

    Bus bus();

    ApiManager apiManager();

    Context context();
}
