/*
 * Checks that AuthManager saves the user it is given, so that a second, freshly built AuthManager
 * reads back the same name, uid and token. It also checks that setUser(null) and logout clear both
 * the singleton and the saved copy. The logout after each test leaves no user behind for the next
 * one. The user helper fills name, login name, a uid built from the name, and a token.
 */
package com.pelvenix.operation.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelvenix.operation.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The logged-in user is kept across a restart of the process (a fresh AuthManager reads it back)
 * and is gone after a failed login or a logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    @After
    public void logout() {
        AuthManager.getInstance().logout();
    }

    private static User user(String name, String token) {
        User user = new User();
        user.setName(name);
        user.setLoginName(name);
        user.setUserUid("uid-" + name);
        user.setToken(token);
        return user;
    }

    @Test
    public void savedLoginIsReadBackByAFreshManager() {
        AuthManager.getInstance().setUser(user("alice", "token-1"));

        // A new instance plays the part of a restarted process: it can only know the user through
        // what the first instance saved.
        User restored = new AuthManager().getUser();
        assertNotNull(restored);
        assertEquals("alice", restored.getName());
        assertEquals("uid-alice", restored.getUserUid());
        assertEquals("token-1", restored.getToken());
    }

    @Test
    public void aFailedLoginForgetsTheSavedUser() {
        AuthManager.getInstance().setUser(user("bob", "token-2"));
        // Null, as after a failed login, must clear the saved copy as well, which the fresh
        // manager below checks.
        AuthManager.getInstance().setUser(null);

        assertNull(AuthManager.getInstance().getUser());
        assertNull(new AuthManager().getUser());
    }

    @Test
    public void logoutForgetsUserAndLocation() {
        AuthManager.getInstance().setUser(user("carol", "token-3"));
        // A location is set as well, so the test can check that logout clears it along with the
        // user.
        AuthManager.getInstance().setUserLocate(new com.pelvenix.operation.model.UserLocate());
        AuthManager.getInstance().logout();

        assertNull(AuthManager.getInstance().getUser());
        assertNull(AuthManager.getInstance().getUserLocate());
        assertNull(new AuthManager().getUser());
    }
}
