/*
 * Calls the repository directly and blocks on its RxJava observables, checking that version and
 * user answers from the stub server travel through the app's networking and parsing stack and are
 * cached. Logging in as a member stores the id the user request is sent with. A phone the stub
 * does not know yields an error that ErrorMessages turns into the server's message.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.attendance.ErrorMessages;
import app.attendance.UrlTokenCodec;

import java.util.concurrent.atomic.AtomicReference;

import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;
import net.fennovik.yapwork.data.model.VersionData;

import org.junit.Test;

/** The data layer reaches the server through the app's own Retrofit/OkHttp/Gson stack. */
public class DataLayerTest extends AppTestCase {

    @Test
    public void fetchVersionReturnsTheServersVersionAndKeepsItsTerms() {
        // toBlocking().single() waits for the one value the observable emits and fails if there is
        // none or more than one.
        VersionData version = repository().fetchVersion().toBlocking().single();
        assertEquals("2.1.1", version.getVersion());
        // The terms delivered with the version are cached by the repository, so both lists have
        // the same size.
        assertEquals(version.getTerms().size(), repository().getCachedTerms().size());
    }

    @Test
    public void fetchUserIdentifiesTheStoredMemberAndStoresTheUser() {
        loggedInAs(MEMBER);
        UserData user = repository().fetchUser(new UserReqData("token", "device", "telecom")).toBlocking().single();
        assertEquals("Minsu Kim", user.getUserNm());
        assertNotNull(repository().getCachedUser());
        assertEquals("Minsu Kim", repository().getCachedUser().getUserNm());
    }

    @Test
    public void aTextEndingInAQuoteArrivesWhole() {
        loggedInAs(MEMBER);
        // A name ending in an escaped quote checks that the JSON round trip keeps the final
        // character.
        server.state().member(MEMBER).user.addProperty("userNm", "Minsu \"Max\"");
        UserData user = repository().fetchUser(new UserReqData("token", "device", "telecom")).toBlocking().single();
        assertEquals("Minsu \"Max\"", user.getUserNm());
    }

    @Test
    public void anUnknownMemberGetsTheServersMessage() {
        // Stores an encoded id for a number the stub does not know, so the server rejects the user
        // request.
        repository().saveMbrId(UrlTokenCodec.encodeToken("01099999999"));
        AtomicReference<Throwable> error = new AtomicReference<>();
        repository().fetchUser(new UserReqData("token", "device", "telecom"))
                .subscribe(user -> { }, error::set);
        // The error is read without waiting, so the call completes before subscribe returns.
        String message = ErrorMessages.getErrorMessage(app(), error.get());
        assertEquals("This phone number is not registered. Ask your manager to register you.", message);
    }
}
