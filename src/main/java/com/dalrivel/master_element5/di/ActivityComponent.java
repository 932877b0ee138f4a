package com.dalrivel.master_element5.di;

import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.fragment.ChatFragment;
import com.dalrivel.master_element5.ui.fragment.GetCallBackFragment;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;
import com.dalrivel.master_element5.ui.fragment.RegistrationFragment;
import com.dalrivel.master_element5.ui.fragment.bonus.BonusFragment;
import com.dalrivel.master_element5.ui.fragment.guard.QuestionnaireGuardFragment;
import com.dalrivel.master_element5.ui.fragment.request.CreateRequestRepairFragment;

import dagger.Component;

/**
 * Built by BaseActivity.injectDependencies(); one inject(...) per class that calls
 * getActivityComponent().inject(this).
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(HomeActivity activity);

    void inject(ChatFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.EditUserFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.user.EditUserFragment fragment);

    void inject(GetCallBackFragment fragment);

    void inject(HomeFragment fragment);

    void inject(RegistrationFragment fragment);

    void inject(BonusFragment fragment);

    void inject(QuestionnaireGuardFragment fragment);

    void inject(CreateRequestRepairFragment fragment);
}
