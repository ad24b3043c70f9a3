// Stand-in for the profile a Facebook sign-in hands on (Facebook sign-in cannot work here): id,
// first and last name and e-mail. The stand-in LoginManager hands on one plain made-up profile.
package com.facebook.login;

public class FacebookProfile {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String email;

    public FacebookProfile(String id, String firstName, String lastName, String email) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
