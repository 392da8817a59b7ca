/*
 * Tests the message StringMismatchError builds from two strings, and LookupInterpolator's
 * sampling. It also tests InterfaceStub's descriptor check before its handler runs, the
 * serialization exceptions, and the lookups SerialFlags holds. Robolectric runs it so that Parcel
 * works on a plain JVM.
 */
package app.testing;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.animation.LookupInterpolator;
import app.ipc.InterfaceStub;
import app.serialization.MissingFieldsException;
import app.serialization.ParameterizedLookup;
import app.serialization.SerialFlags;
import app.serialization.SerializationException;
import app.serialization.SerializerLookup;
import app.serialization.UnknownFieldException;

import static org.junit.Assert.*;

/**
 * String-diff messages, the interpolator, the binder stub and serialization errors.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndPartsTest {

    @Test
    public void mismatchMessageBracketsTheDifferenceWithShortenedContext() {
        // The shared prefix and suffix stay as written, and only the differing middle is
        // bracketed, after the given message and a space.
        assertEquals("msg expected:<abc[X]def> but was:<abc[Y]def>",
                new StringMismatchError("msg", "abcXdef", "abcYdef").getMessage());
        String a = "a".repeat(25), b = "b".repeat(25);
        // With 25 shared characters on each side, the context is cut to the 20 nearest the
        // difference, and each cut is marked with "...".
        assertEquals("expected:<..." + "a".repeat(20) + "[X]" + "b".repeat(20) + "...> but was:<..."
                        + "a".repeat(20) + "[Y]" + "b".repeat(20) + "...>",
                new StringMismatchError("", a + "X" + b, a + "Y" + b).getMessage());
        // Prefix "a" and suffix "b" leave nothing of expected between them, so its brackets are
        // empty while actual shows "a".
        assertEquals("expected:<a[]b> but was:<a[a]b>", new StringMismatchError("", "ab", "aab").getMessage());
        // Equal strings get no brackets.
        assertEquals("same expected:<text> but was:<text>", new StringMismatchError("same", "text", "text").getMessage());
    }

    @Test
    public void interpolatorInterpolatesBetweenSamplesInBothModes() {
        // The three samples sit at inputs 0, 0.5 and 1. So 0.25, halfway from 0 to 0.2, gives 0.1,
        // and 0.75, halfway from 0.2 to 1, gives 0.6. Inputs outside 0 to 1 give the end samples.
        float[] samples = {0f, 0.2f, 1f};
        for (int mode = 0; mode < 2; mode++) {
            LookupInterpolator interpolator = new LookupInterpolator(mode, samples) {
            };
            assertEquals(0.1f, interpolator.getInterpolation(0.25f), 1e-6f);
            assertEquals(0.6f, interpolator.getInterpolation(0.75f), 1e-6f);
            assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
            assertEquals(1f, interpolator.getInterpolation(1.5f), 0f);
        }
    }

    @Test
    public void interfaceStubChecksTheDescriptorAndHandsOnTheCode() throws Exception {
        List<Integer> codes = new ArrayList<>();
        InterfaceStub stub = new InterfaceStub("app.Clock") {
            @Override
            public boolean handleTransaction(int code, Parcel data, Parcel reply) {
                codes.add(code);
                return true;
            }
        };
        // The stub answers a query for its own descriptor with itself.
        assertSame(stub, stub.queryLocalInterface("app.Clock"));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("app.Clock");
        // Rewinding to 0 lets onTransact read the token just written.
        data.setDataPosition(0);
        assertTrue(stub.onTransact(7, data, Parcel.obtain(), 0));
        assertEquals(Arrays.asList(7), codes);
        Parcel bare = Parcel.obtain();
        bare.writeInterfaceToken("other");
        bare.setDataPosition(0);
        // A foreign token throws before the handler runs, so codes still holds only 7.
        assertThrows(SecurityException.class, () -> stub.onTransact(8, bare, Parcel.obtain(), 0));
        assertEquals(Arrays.asList(7), codes);
    }

    @Test
    public void serializationErrorsAndCaches() {
        List<String> missing = Arrays.asList("id", "name");
        MissingFieldsException error = new MissingFieldsException(missing, "fields missing", null);
        // The exception keeps the very list it was given, not a copy.
        assertSame(missing, error.missingFields);
        assertEquals("fields missing", error.getMessage());
        assertTrue(error instanceof SerializationException && error instanceof IllegalArgumentException);
        assertThrows(NullPointerException.class, () -> new MissingFieldsException(null, "m", null));
        assertEquals("An unknown field for index 3", new UnknownFieldException(3).getMessage());
        // A null first argument throws with index 1 but not with index 0, where the message comes
        // out null.
        assertThrows(NullPointerException.class, () -> new UnknownFieldException(null, 1));
        assertNull(new UnknownFieldException(null, 0).getMessage());

        // Each SerialFlags constant points at one shared lookup instance.
        assertSame(SerializerLookup.PRIMARY, SerialFlags.ofIntF.lookup);
        assertSame(SerializerLookup.SECONDARY, SerialFlags.ofIntG.lookup);
        assertSame(ParameterizedLookup.PRIMARY, SerialFlags.ofLongF.lookup);
        assertSame(ParameterizedLookup.SECONDARY, SerialFlags.ofLongG.lookup);
        assertEquals(1, SerialFlags.ofIntF.mode);
        assertEquals(1, SerialFlags.ofLongG.mode);
    }
}
