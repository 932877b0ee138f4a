/*
 * Checks which screen a launch opens: with no signed-in account it waits for the about-program
 * screen, and with one it waits for home and its name header.
 */
package com.dalrivel.master_element5.ui.activity;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.ui.fragment.AboutProgramFragment;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestCase {

    @Test
    public void withoutStoredUserShowsStartScreen() {
        launch();
        waitForScreen(AboutProgramFragment.class);
    }

    @Test
    public void storedUserSeesHomeWithHeaderFromServer() {
        signedIn("375291234567").firstname = "Мария";
        launch();
        waitForScreen(HomeFragment.class);
        // The header fills in after launch, so this waits for the stored first name before
        // checking the full two-line text with the surname.
        waitFor("header", () -> activity.mUserNameTextView.getText().toString().startsWith("Мария"));
        assertEquals("Мария\nПетров", activity.mUserNameTextView.getText().toString());
    }
}
