package com.dalrivel.master_element5.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per activity (per ActivityComponent).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
