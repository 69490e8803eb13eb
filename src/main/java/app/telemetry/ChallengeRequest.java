/*
 * Builds a 3-D Secure challenge request ("CReq") and keeps its string fields as char arrays so
 * they can later be overwritten with zeros. The constructor copies identifiers and the message
 * version from the transaction. It then stores at most one challenge response, taken in priority
 * order from the parameters, plus optional whitelisting and OOB-continue values. toJson gets the
 * base identifiers from buildBaseJson and adds entry fields chosen by the transaction's ACS UI
 * type. send starts two executor tasks that zero the arrays between them. Nearly every method also
 * advances the static branchState and branchCounter, which all instances and those executor
 * threads share.
 */
package app.telemetry;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so that launch can hand the instance itself to an executor. run zeroes the
 * URL, device, app-ID and counter arrays, and the task built in send zeroes the identifiers and
 * the remaining entry arrays.
 */
public final class ChallengeRequest implements Serializable, Runnable {
    // Scrambled counters touched on every access; the parity of each result selects trap paths.
    public static int branchState;
    /**
     * Both counters are rewritten modulo 128. Most step formulas below are bit-level ways of
     * writing plain addition, because (a ^ b) + ((a & b) << 1), ((a | b) << 1) - (a ^ b) and (a &
     * b) + (a | b) all equal a + b. The constructor's first setter calls see this starting value
     * of 1.
     */
    public static int branchCounter = 1;
    /**
     * Set only through setOobContinue, and written by toJson only for UI type "04".
     */
    public boolean oobContinue;
    public char[] challengeCancel;
    public char[] challengeDataEntry;
    public char[] challengeHtmlDataEntry;
    public char[] resendChallenge;
    public char[] whitelistingDataEntry;
    public char[] threeDSServerTransId;
    public char[] acsTransId;
    public char[] sdkTransId;
    /**
     * Holds the zero-padded counter text produced by setSdkCounterStoA.
     */
    public char[] sdkCounterStoA;
    public char[] sdkAppId;
    public char[] threeDSServerUrl;
    public List messageExtension;
    public char[] messageVersion;
    public char[] messageType;
    public char[] notificationUrl;
    public char[] threeDSRequestorAppUrl;
    public char[] challengeNoEntry;
    public char[] deviceInfo;
    /**
     * Source of the identifiers copied in the constructor, and of the ACS UI type that
     * needsChallengeEntry and toJson read on every call.
     */
    public SdkTransaction transaction;
    /**
     * Collects validation failures; the length checks in the data-entry setters mark it invalid
     * instead of throwing.
     */
    public ErrorReporter2 errors;

    /**
     * Both arguments and the transaction's message version are used without null checks. For a
     * first instance, with branchCounter still 1, setMessageType leaves branchState at 1 + 0x6b =
     * 108, and setMessageVersion then sets it to 1 + 61 = 62. Both sums are even, so neither
     * setter throws.
     */
    public ChallengeRequest(SdkTransaction sdkTransaction, ChallengeParams challengeParams) {
        transaction = sdkTransaction;
        errors = new ErrorReporter2();
        threeDSServerTransId = CharBuffers.toChars(sdkTransaction.getThreeDSServerTransId());
        acsTransId = CharBuffers.toChars(sdkTransaction.getAcsTransId());
        sdkTransId = CharBuffers.toChars(sdkTransaction.getSdkTransId());
        setMessageType(CharBuffers.toChars("CReq"));
        setMessageVersion(CharBuffers.toChars(sdkTransaction.getMessageVersion()));

        // Only the first non-empty parameter in this chain is stored, so a cancel value hides any
        // data entry, HTML entry or resend value passed with it.
        if (!CharBuffers.isNullOrEmpty(challengeParams.challengeCancel)) {
            setChallengeCancel(challengeParams.challengeCancel);
        } else if (!CharBuffers.isNullOrEmpty(challengeParams.challengeDataEntry)) {
            setChallengeDataEntry(challengeParams.challengeDataEntry);
        } else if (!CharBuffers.isNullOrEmpty(challengeParams.challengeHtmlDataEntry)) {
            setChallengeHtmlDataEntry(challengeParams.challengeHtmlDataEntry);
        } else if (!CharBuffers.isNullOrEmpty(challengeParams.resendChallenge)) {
            setResendChallenge(challengeParams.resendChallenge);
        } else if (sdkTransaction.getMessageVersion().equalsIgnoreCase("2.2.0") && needsChallengeEntry()) {
            setChallengeNoEntry(constants.ChallengeValues.NO_ENTRY);
        }

        // Whitelisting data is independent of the chain above and can be stored together with any
        // challenge response.
        if ((challengeParams.getWhitelistingDataEntry() != null) && !CharBuffers.isNullOrEmpty(challengeParams.getWhitelistingDataEntry())) {
            setWhitelistingDataEntry(challengeParams.getWhitelistingDataEntry());
        }

        // The flag can only become true here; a false parameter leaves the default.
        if (challengeParams.oobContinue) {
            setOobContinue();
        }
    }

    public final void setDeviceInfo(char[] deviceInfo) {
        int counter = branchCounter;
        // Equal to counter + 0x7d. From a counter of 1 that is 126, an even sum, so the value is
        // stored and the division below is not reached.
        int sum = (counter ^ 0x7d) + ((counter & 0x7d) << 1);
        branchState = sum % 128;
        int parity = sum % 2;
        this.deviceInfo = deviceInfo;
        if (parity != 0) {
            int trap = 83 / 0;
        }
    }

    public final char[] getDeviceInfo() {
        int state = branchState;
        char[] value = this.deviceInfo;
        // Simplifies to state + 47, because ~-x equals x - 1 and the masked term is state ^ 0x2f;
        // a state of 62 gives 109.
        branchCounter = (((state | 0x2f) << 1) - ~-(~state & 0x2f | state & ~0x2f) - 1) % 128;
        return value;
    }

    public final void setMessageVersion(char[] messageVersion) {
        int counter = branchCounter;
        int mixed = counter & ~0x3d | ~counter & 0x3d;
        int carry = (counter & 0x3d) << 1;
        // The three steps add 0x3d (61) to the counter; 1 gives 62, whose even parity passes the
        // check below.
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        branchState = next % 128;
        int parity = next % 2;
        this.messageVersion = messageVersion;
        if (parity != 0) {
            throw null;
        }
    }

    public final void setMessageType(char[] messageType) {
        int counter = branchCounter;
        int common = counter & 0x57;
        int mixed = -(-(counter ^ 0x57 | common));
        // Equal to counter + 87. The later block adds 0x6b instead, so a counter of 1 leaves
        // branchState at 108 on return.
        int next = (common ^ mixed) + ((common & mixed) << 1);
        branchState = next % 128;
        int parity = next % 2;
        this.messageType = messageType;
        if (parity != 0) {
            throw null;
        }
        int common2 = counter & 0x6b;
        int mixed2 = counter ^ 0x6b | common2;
        branchState = (((common2 | mixed2) << 1) - (common2 ^ mixed2)) % 128;
    }

    public final void setChallengeCancel(char[] challengeCancel) {
        int counter = branchCounter;
        int common = counter & 0x73;
        int diff = (counter | 0x73) & ~common;
        int carry = -(-(common << 1));
        // Works out to counter + 115, and the next step adds 61 more. A counter of 1 gives 116 and
        // then 177, stored as 49; only an odd total skips the division.
        int state = (((diff | carry) << 1) - (diff ^ carry)) % 128;
        branchState = state;
        this.challengeCancel = challengeCancel;
        int next = (state ^ 0x3e) + ((state & 0x3e) << 1) - 1;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 60 / 0;
        }
    }

    public final char[] getChallengeCancel() {
        int counter = branchCounter;
        int common = counter & 0x5d;
        // Reduces to counter + 93; an odd result throws before the field is read.
        int next = ((counter ^ 0x5d | common) << 1) - ~-((counter | 0x5d) & ~common) - 1;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return challengeCancel;
    }

    public final void setChallengeDataEntry(char[] challengeDataEntry) {
        int counter = branchCounter;
        // Equals counter + 91 (0x5c minus one), set before the length test on both paths.
        branchState = (((counter | 0x5c) << 1) - (counter ^ 0x5c) - 1) % 128;
        // Entries longer than 45 characters are rejected. The field keeps its earlier value, and
        // the error reporter is marked invalid under "challengeDataEntry".
        if (challengeDataEntry.length <= 45) {
            this.challengeDataEntry = challengeDataEntry;
            int common = counter & 0x21;
            // Adds 0x21 (33) to the counter saved on entry; an odd sum throws after the value is
            // stored.
            int next = ((counter | 0x21) & ~common) + (common << 1);
            branchState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        this.errors.setValid(false, "challengeDataEntry");
        // The rejection path sets branchState to branchCounter + 67 and performs no parity check.
        branchState = (branchCounter + 67) % 128;
    }

    public final char[] getChallengeDataEntry() {
        int state = branchState;
        // Adds 0x77 to the state to form the counter, then adds 71 for the check. A state of 10
        // gives 129 % 128 = 1 and then 72, which is even, so the value is returned.
        int counter = ((state & 0x77) + (state | 0x77)) % 128;
        branchCounter = counter;
        char[] value = this.challengeDataEntry;
        int next = (counter ^ 0x47) - ~((counter & 0x47) << 1) - 1;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final void setChallengeHtmlDataEntry(char[] challengeHtmlDataEntry) {
        int state = branchState;
        // Equal to state + 121. An odd state such as 7 gives 128, an even sum, and the
        // 20792-character limit; an even state such as 62 gives 183 and the 256-character limit.
        int sum = ((state | 0x79) << 1) - (state ^ 0x79);
        branchCounter = sum % 128;
        if (sum % 2 == 0 ? challengeHtmlDataEntry.length <= 20792 : challengeHtmlDataEntry.length <= 256) {
            this.challengeHtmlDataEntry = challengeHtmlDataEntry;
            // Adds 0x6f (111) to the state saved on entry, not to the counter just written.
            branchCounter = ((state ^ 0x6f) - ~-(-((state & 0x6f) << 1)) - 1) % 128;
            return;
        }
        // An over-long entry leaves the field unchanged and records the failure under the key
        // spelled as in the JSON output.
        this.errors.setValid(false, "challengeHTMLDataEntry");
        int counter = branchCounter;
        int common = counter & 0x45;
        int mixed = counter ^ 0x45 | common;
        int next = ((common | mixed) << 1) - (mixed ^ common);
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final char[] getChallengeHtmlDataEntry() {
        int state = branchState;
        int common = state & 0xf;
        int union = state | 0xf;
        // (a & b) + (a | b) equals a + b, so this is state + 15. An even result, which follows
        // from an odd state, throws.
        int next = (common & union) + (union | common);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.challengeHtmlDataEntry;
    }

    public final void setResendChallenge(char[] resendChallenge) {
        int counter = branchCounter;
        this.resendChallenge = resendChallenge;
        // Equals counter + 93. The field is written before the parity check, so it is stored
        // whichever way the check goes.
        int sum = (counter ^ 0x5d) + ((counter & 0x5d) << 1);
        branchState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 84 / 0;
        }
    }

    public final char[] getResendChallenge() {
        int counter = branchCounter;
        // The state becomes counter + 27, and the lines below set the counter to state + 9; this
        // getter has no parity check.
        int state = ((counter ^ 0x1b) + ((counter & 0x1b) << 1)) % 128;
        branchState = state;
        char[] value = this.resendChallenge;
        int doubled = (state ^ 9 | state & 9) << 1;
        int negated = -(~state & 9 | state & ~9);
        branchCounter = ((doubled & negated) + (negated | doubled)) % 128;
        return value;
    }

    public final void setChallengeNoEntry(char[] challengeNoEntry) {
        int counter = branchCounter;
        // -2 - ~x equals x - 1, so the state is counter + 87, and the next step adds 121 to it.
        int state = branchState = (-2 - ~((counter & 0x58) + (counter | 0x58))) % 128;
        this.challengeNoEntry = challengeNoEntry;
        int next = state + 121;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 85 / 0;
        }
    }

    public final char[] getChallengeNoEntry() {
        int state = branchState;
        int mixed = state ^ 0x3f;
        // Equals state + 63; only an odd result returns without reaching the division.
        int next = ((state & 0x3f | mixed) << 1) - ~-mixed - 1;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            char[] value = this.challengeNoEntry;
            int trap = 4 / 0;
            return value;
        }
        return this.challengeNoEntry;
    }

    public final void setSdkCounterStoA(int sdkCounter) {
        int state = branchState;
        int common = state & 0x57;
        int union = -(-(state | 0x57));
        // Equals state + 87, and its parity picks the branch: even sums take the first branch, odd
        // sums the last-three-digits branch.
        int next = (common ^ union) + ((union & common) << 1);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            String padded = "00".concat(String.valueOf(sdkCounter));
            this.sdkCounterStoA = CharBuffers.toChars(padded.substring(padded.length() * 4));
        } else {
            // Keeps the last three digits of the zero-padded counter.
            String padded = "00".concat(String.valueOf(sdkCounter));
            int length = padded.length();
            // The start index is always length - 3. For an even length the two terms are length
            // and -2; for an odd length they are length - 1 and -1. A counter of 7 gives "007" and
            // index 0, while 1234 gives "001234" and index 3, keeping "234".
            this.sdkCounterStoA = CharBuffers.toChars(padded.substring((length & ~1) + (length | 0xfffffffe) - 1));
        }
        int counter = branchCounter;
        // Runs after either branch and sets the state to counter + 81.
        branchState = (-2 - ~((counter & 0x52) + (counter | 0x52))) % 128;
    }

    public final void setSdkAppId(char[] sdkAppId) {
        int state = branchState;
        this.sdkAppId = sdkAppId;
        int common = state & 0xd;
        // Adds 13 to the state; storing the app ID never throws.
        branchCounter = (((state ^ 0xd | common) << 1) - ((state | 0xd) & ~common)) % 128;
    }

    public final char[] getSdkAppId() {
        int counter = branchCounter;
        // The parity is checked on counter + 95 first. branchState is then overwritten with
        // counter + 61, which is the value later calls see.
        int sum = counter + 95;
        branchState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        char[] value = this.sdkAppId;
        counter += 61;
        branchState = counter % 128;
        return value;
    }

    public final void setThreeDSServerUrl(char[] threeDSServerUrl) {
        // Equals state + 67; an even sum throws after the field has been written.
        int sum = branchState + 67;
        branchCounter = sum % 128;
        int parity = sum % 2;
        this.threeDSServerUrl = threeDSServerUrl;
        if (parity == 0) {
            throw null;
        }
    }

    public final char[] getThreeDSServerUrl() {
        int counter = branchCounter;
        char[] value = this.threeDSServerUrl;
        int doubled = (counter ^ 0x55 | counter & 0x55) << 1;
        int negated = -(~counter & 0x55 | counter & ~0x55);
        // Sums to counter + 0x55 (85); odd results throw.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final void setThreeDSRequestorAppUrl(char[] threeDSRequestorAppUrl) {
        int counter = branchCounter;
        // Equals counter + 21: ((a | b) << 1) - (a ^ b) is already a + b, and the trailing -1
        // removes one.
        int sum = ((counter | 0x16) << 1) - (counter ^ 0x16) - 1;
        branchState = sum % 128;
        int parity = sum % 2;
        this.threeDSRequestorAppUrl = threeDSRequestorAppUrl;
        if (parity != 0) {
            throw null;
        }
    }

    public final char[] getThreeDSRequestorAppUrl() {
        int state = branchState;
        // Simplifies to state + 25. The next lines compute counter + 59, and that sum must be even
        // for the URL to be returned.
        int counter = ((state & 0x19) - ~-(-(state | 0x19)) - 1) % 128;
        branchCounter = counter;
        char[] value = this.threeDSRequestorAppUrl;
        int common = counter & 0x3b;
        int next = ((counter ^ 0x3b | common) << 1) - ((counter | 0x3b) & ~common);
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final void setWhitelistingDataEntry(char[] whitelistingDataEntry) {
        int state = branchState;
        // Equals state + 41. On success the counter is recomputed as state + 93 from the state
        // saved on entry.
        int sum = state + 41;
        branchCounter = sum % 128;
        int parity = sum % 2;
        this.whitelistingDataEntry = whitelistingDataEntry;
        if (parity == 0) {
            throw null;
        }
        int doubled = (state ^ 0x5d | state & 0x5d) << 1;
        int negated = -(~state & 0x5d | state & ~0x5d);
        branchCounter = ((doubled & negated) + (doubled | negated)) % 128;
    }

    public final char[] getWhitelistingDataEntry() {
        int state = branchState;
        int common = state & 0x69;
        int mixed = -(-(state ^ 0x69 | common));
        // Equals state + 105; when that is even, the division runs after the value has been read.
        int next = (common & mixed) + (mixed | common);
        branchCounter = next % 128;
        int parity = next % 2;
        char[] value = this.whitelistingDataEntry;
        if (parity == 0) {
            int trap = 29 / 0;
        }
        return value;
    }

    public final void setOobContinue() {
        int state = branchState;
        this.oobContinue = true;
        // Equals state + 57; an even sum throws after the flag is already set.
        int sum = (state ^ 0x39) + ((state & 0x39) << 1);
        branchCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    public final boolean isOobContinue() {
        int counter = branchCounter;
        // Equals counter + 99, and the next counter is state + 3; there is no parity check here.
        int state = ((counter & ~0x63 | ~counter & 0x63) + ((counter & 0x63) << 1)) % 128;
        branchState = state;
        boolean value = this.oobContinue;
        int common = state & 3;
        branchCounter = (common + (state ^ 3 | common)) % 128;
        return value;
    }

    public final ErrorReporter2 getErrorReporter() {
        int counter = branchCounter;
        // Equals counter + 109, then state + 43; the reporter is returned without any check.
        int state = ((counter & 0x6d) + (counter | 0x6d)) % 128;
        branchState = state;
        ErrorReporter2 value = this.errors;
        branchCounter = ((state & 0x2b) + (state | 0x2b)) % 128;
        return value;
    }

    public final char[] getAcsTransId() {
        int state = branchState;
        int common = state & 0x1f;
        // state + 31 must be odd, and counter + 77 must then be even, for the ID to be returned.
        int sum = common - ~-(-(state ^ 0x1f | common)) - 1;
        int counter = sum % 128;
        branchCounter = counter;
        if (sum % 2 == 0) {
            throw null;
        }
        char[] value = this.acsTransId;
        int next = (counter & 0x4e) + (counter | 0x4e) - 1;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final char[] getSdkTransId() {
        int counter = branchCounter;
        // Two checks run in sequence: counter + 51 must be even, and state + 63 must then be odd.
        int sum = (counter ^ 0x33) + ((counter & 0x33) << 1);
        int state = sum % 128;
        branchState = state;
        if (sum % 2 != 0) {
            throw null;
        }
        char[] value = this.sdkTransId;
        int common = state & 0x3f;
        int union = -(-(state | 0x3f));
        int next = (common ^ union) + ((union & common) << 1);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 68 / 0;
        }
        return value;
    }

    public final char[] getThreeDSServerTransId() {
        int state = branchState;
        char[] value = this.threeDSServerTransId;
        // Equals state + 61; the ID is read before the check, and an even result throws.
        int next = (state & ~0x3d | ~state & 0x3d) - ~-(-((state & 0x3d) << 1)) - 1;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Builds the identifier fields that toJson extends. Only threeDSServerTransId goes straight to
     * new String, which throws on a null array; the other fields go through toStringOrNull.
     */
    public final JSONObject buildBaseJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("threeDSServerTransID", new String(this.threeDSServerTransId));
        json.put("acsTransID", CharBuffers.toStringOrNull(this.acsTransId));
        json.put("messageExtension", this.messageExtension);
        json.put("messageType", CharBuffers.toStringOrNull(this.messageType));
        json.put("messageVersion", CharBuffers.toStringOrNull(this.messageVersion));
        json.put("sdkTransID", CharBuffers.toStringOrNull(this.sdkTransId));
        json.put("sdkCounterStoA", CharBuffers.toStringOrNull(this.sdkCounterStoA));
        // The app URL getter advances the counters on every call, and this block calls it twice,
        // so each read sees different counter values.
        if (getThreeDSRequestorAppUrl() != null) {
            int state = branchState;
            int common = state & 0x57;
            // Equals state + 87; only an odd sum writes the URL and leaves the block normally.
            int next = ((state | 0x57) & ~common) - ~-(-(common << 1)) - 1;
            branchCounter = next % 128;
            if (next % 2 == 0) {
                json.put("threeDSRequestorAppURL", CharBuffers.toStringOrNull(getThreeDSRequestorAppUrl()));
                int trap = 45 / 0;
            } else {
                json.put("threeDSRequestorAppURL", CharBuffers.toStringOrNull(getThreeDSRequestorAppUrl()));
            }
            branchCounter = (branchState + 91) % 128;
        }
        // Runs whether or not the URL was added; state + 81 must be odd for the object to be
        // returned.
        int sum = branchState + 81;
        branchCounter = sum % 128;
        if (sum % 2 == 0) {
            int trap = 61 / 0;
        }
        return json;
    }

    /**
     * Returns true only when the ACS UI type is neither "05" nor "04", and expects getAcsUiType to
     * return a non-null string.
     */
    public final boolean needsChallengeEntry() {
        branchState = (branchCounter + 51) % 128;
        if (!this.transaction.getAcsUiType().equals("05")) {
            int state = branchState;
            int sum = ((state | 0x4c) << 1) - (state ^ 0x4c) - 1;
            branchCounter = sum % 128;
            if (sum % 2 == 0) {
                this.transaction.getAcsUiType().equals("04");
                throw null;
            }
            // Reached only for a type other than "05"; this comparison also excludes "04" before
            // returning true.
            if (!this.transaction.getAcsUiType().equals("04")) {
                int later = branchState;
                int next = ((later | 0x2d) << 1) - (later ^ 0x2d);
                branchCounter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return true;
            }
        }
        // Shared exit for the "05" and "04" cases. Both return false after branchState is set to
        // counter + 115.
        int counter = branchCounter;
        int common = counter & 0x73;
        branchState = (common + (counter ^ 0x73 | common)) % 128;
        return false;
    }

    /**
     * launch submits this object so that run zeroes its share of the arrays, and the inner task
     * below zeroes the rest. They run on separate single-thread executors, so their order relative
     * to each other and to the caller is not fixed. A toJson call after send can therefore read
     * arrays that are already zeroed.
     */
    public final void send() {
        launch();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // These counters belong to the inner class and are separate from branchState and
            // branchCounter, which the fetch helpers called below still advance.
            public static int runState;
            public static int runCounter = 1;

            @Override
            public final void run() {
                runCounter = (runState + 35) % 128;
                // The static fetch helpers read each field directly rather than through the
                // instance getters.
                CharBuffers.fillWithZeros(ChallengeRequest.fetchWhitelistingDataEntry(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchChallengeNoEntry(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchChallengeDataEntry(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchChallengeCancel(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchThreeDSServerTransId(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchThreeDSRequestorAppUrl(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchAcsTransId(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchSdkTransId(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchMessageType(ChallengeRequest.this));
                CharBuffers.fillWithZeros(ChallengeRequest.fetchMessageVersion(ChallengeRequest.this));
                int current = runCounter;
                runState = ((current ^ 0x57) + ((current & 0x57) << 1)) % 128;
            }
        });
        int state = branchState;
        int common = state & 0x27;
        int doubled = (state ^ 0x27 | common) << 1;
        int negated = -((state | 0x27) & ~common);
        // Equals state + 39. This runs right after both tasks are submitted and does not wait for
        // them.
        branchCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
    }

    /**
     * Hands this object to a fresh single-thread executor, so run executes on another thread;
     * before the submit, the counter becomes state + 17.
     */
    public final void launch() {
        int state = branchState;
        int doubled = (state ^ 0x11 | state & 0x11) << 1;
        int negated = -(~state & 0x11 | state & ~0x11);
        branchCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        Executors.newSingleThreadExecutor().execute(this);
        int later = branchState;
        int common = later & 0x5b;
        int doubled2 = (later ^ 0x5b | common) << 1;
        int negated2 = -((later | 0x5b) & ~common);
        // Adds 0x5b (91) to the state read after submission, which the new thread may already have
        // changed.
        int next = ((doubled2 | negated2) << 1) - (negated2 ^ doubled2);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void run() {
        int counter = branchCounter;
        // Equals counter + 99. run has no parity check of its own, but the helpers it calls do.
        branchState = ((counter & 0x63) + (counter | 0x63)) % 128;
        CharBuffers.fillWithZeros(fetchChallengeHtmlDataEntry(this));
        CharBuffers.fillWithZeros(fetchNotificationUrl(this));
        CharBuffers.fillWithZeros(fetchResendChallenge(this));
        CharBuffers.fillWithZeros(fetchSdkCounterStoA(this));
        CharBuffers.fillWithZeros(fetchSdkAppId(this));
        CharBuffers.fillWithZeros(fetchDeviceInfo(this));
        CharBuffers.fillWithZeros(fetchThreeDSServerUrl(this));
        int state = branchState;
        // a - ~b - 1 equals a + b, so the counter ends as state + 9.
        branchCounter = ((state & 9) - ~(state | 9) - 1) % 128;
    }

    /**
     * Any exception, including the checked JSONException from buildBaseJson, passes through
     * sneakyThrow unchanged, which is why the method declares none.
     */
    public final JSONObject toJson() {
        try {
            int counter = branchCounter;
            // Equals counter + 109; only an even sum reaches the normal build below.
            int sum = (counter & 0x6d) + (counter | 0x6d);
            branchState = sum % 128;
            if (sum % 2 != 0) {
                buildBaseJson().put("notificationURL", CharBuffers.toStringOrNull(this.notificationUrl));
                CharBuffers.isNullOrEmpty(this.challengeCancel);
                throw null;
            }
            JSONObject baseJson = buildBaseJson();
            baseJson.put("notificationURL", CharBuffers.toStringOrNull(this.notificationUrl));
            // Cancel and resend are each added only when non-empty, and the constructor stores at
            // most one of them.
            if (!CharBuffers.isNullOrEmpty(this.challengeCancel)) {
                baseJson.put("challengeCancel", CharBuffers.toStringOrNull(this.challengeCancel));
                int state = branchState;
                branchCounter = ((state & 0x39) + (state | 0x39)) % 128;
            }
            if (!CharBuffers.isNullOrEmpty(this.resendChallenge)) {
                branchCounter = (branchState + 55) % 128;
                baseJson.put("resendChallenge", CharBuffers.toStringOrNull(this.resendChallenge));
                int state = branchState;
                int mixed = state & ~0x27 | ~state & 0x27;
                int carry = -(-((state & 0x27) << 1));
                branchCounter = ((mixed & carry) + (carry | mixed)) % 128;
            }
            // The plain data entry goes out only for UI types other than "04" and "05", compared
            // ignoring case.
            if (!this.transaction.getAcsUiType().equalsIgnoreCase("04")) {
                int current = branchCounter;
                int common = current & 0x63;
                int doubled = (current ^ 0x63 | common) << 1;
                int negated = -((current | 0x63) & ~common);
                branchState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                if (!this.transaction.getAcsUiType().equalsIgnoreCase("05")) {
                    int later = branchCounter;
                    branchState = (((later | 0x65) << 1) - ~-(~later & 0x65 | later & ~0x65) - 1) % 128;
                    baseJson.put("challengeDataEntry", CharBuffers.toStringOrNull(this.challengeDataEntry));
                    int state = branchState;
                    int common2 = state & 0x3f;
                    int mixed = state ^ 0x3f | common2;
                    branchCounter = ((common2 ^ mixed) + ((mixed & common2) << 1)) % 128;
                }
            }
            // Type "05" gets the HTML entry and type "04" the OOB-continue flag, so each UI type
            // adds one of these three fields.
            if (this.transaction.getAcsUiType().equalsIgnoreCase("05")) {
                int current = branchCounter;
                int common = current & 7;
                branchState = (common + (current ^ 7 | common)) % 128;
                baseJson.put("challengeHTMLDataEntry", CharBuffers.toStringOrNull(this.challengeHtmlDataEntry));
                branchState = (branchCounter + 29) % 128;
            }
            if (this.transaction.getAcsUiType().equalsIgnoreCase("04")) {
                int current = branchCounter;
                int common = current & 0x73;
                int union = current | 0x73;
                int next = ((common | union) << 1) - (union ^ common);
                branchState = next % 128;
                // Equals counter + 115; an odd result puts the flag and then throws.
                if (next % 2 != 0) {
                    baseJson.put("oobContinue", this.oobContinue);
                    throw null;
                }
                baseJson.put("oobContinue", this.oobContinue);
                int state = branchState;
                int common2 = state & 0x7d;
                int mixed = state ^ 0x7d | common2;
                branchCounter = ((common2 & mixed) + (mixed | common2)) % 128;
            }
            // Uses the getter, so the whitelisting entry is read twice and the counters advance on
            // each read.
            if (getWhitelistingDataEntry() != null) {
                int current = branchCounter;
                int common = current & 0xf;
                int mixed = -(-(current ^ 0xf | common));
                branchState = ((common & mixed) + (mixed | common)) % 128;
                baseJson.put("whitelistingDataEntry", CharBuffers.toStringOrNull(getWhitelistingDataEntry()));
                int later = branchCounter;
                branchState = ((later ^ 0x3e) + ((later & 0x3e) << 1) - 1) % 128;
            }
            // The no-entry marker is added only if it is non-empty and needsChallengeEntry is
            // still true for the transaction's current UI type.
            if (!CharBuffers.isNullOrEmpty(getChallengeNoEntry())) {
                int current = branchCounter;
                int common = current & 0x13;
                int mixed = -(-(current ^ 0x13 | common));
                int next = (common & mixed) + (mixed | common);
                branchState = next % 128;
                if (next % 2 != 0) {
                    needsChallengeEntry();
                    throw null;
                }
                if (needsChallengeEntry()) {
                    int later = branchCounter;
                    int common2 = later & 0x33;
                    int diff = (later | 0x33) & ~common2;
                    int carry = -(-(common2 << 1));
                    branchState = ((diff ^ carry) + ((diff & carry) << 1)) % 128;
                    baseJson.put("challengeNoEntry", CharBuffers.toStringOrNull(getChallengeNoEntry()));
                    int last = branchCounter;
                    branchState = (((last | 0x37) << 1) - (last ^ 0x37)) % 128;
                }
            }
            int state = branchState;
            // Equals state + 53, the last counter update before the object is returned.
            branchCounter = (((state | 0x35) << 1) - (state ^ 0x35)) % 128;
            return baseJson;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the no-entry array after adding 79 and then 67 to the counters; there is no parity
     * check.
     */
    public static char[] fetchChallengeNoEntry(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        int low = counter & ~0x4f | ~counter & 0x4f;
        int carry = -(-((counter & 0x4f) << 1));
        int state = ((low ^ carry) + ((carry & low) << 1)) % 128;
        branchState = state;
        char[] value = challengeRequest.challengeNoEntry;
        int mixed = state ^ 0x43;
        int shifted = (state & 0x43) << 1;
        branchCounter = ((mixed & shifted) + (mixed | shifted)) % 128;
        return value;
    }

    public static char[] fetchMessageType(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        int sum = counter + 48;
        // ~sum + (sum << 1) equals sum - 1, so this is counter + 47. It is replaced below by
        // counter + 75, and an odd final value throws.
        branchState = (~sum + (sum << 1)) % 128;
        char[] value = challengeRequest.messageType;
        int common = counter & 0x4b;
        int diff = (counter | 0x4b) & ~common;
        int carry = common << 1;
        int next = ((diff | carry) << 1) - (diff ^ carry);
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchAcsTransId(ChallengeRequest challengeRequest) {
        int state = branchState;
        // The counter becomes state + 71 and the state counter + 97; no check.
        int counter = ((state & ~0x47 | ~state & 0x47) - ~((state & 0x47) << 1) - 1) % 128;
        branchCounter = counter;
        char[] value = challengeRequest.acsTransId;
        int common = counter & 0x61;
        int diff = (counter | 0x61) & ~common;
        int carry = -(-(common << 1));
        branchState = (((diff | carry) << 1) - (carry ^ diff)) % 128;
        return value;
    }

    public static char[] fetchChallengeCancel(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        int common = counter & 0x49;
        int mixed = counter ^ 0x49 | common;
        int state = branchState = ((common & mixed) + (mixed | common)) % 128;
        char[] value = challengeRequest.challengeCancel;
        int sum = state + 104;
        // ~sum + 2 * sum is sum - 1, giving state + 103; an even result throws.
        int next = ~sum + (sum << 1);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchThreeDSRequestorAppUrl(ChallengeRequest challengeRequest) {
        int state = branchState;
        int common = state & 0x75;
        // Both counter updates start from the same saved state, so the counter ends as state + 37
        // and the earlier state + 117 is replaced.
        branchCounter = (((state ^ 0x75 | common) << 1) - ~-(~common & (state | 0x75)) - 1) % 128;
        char[] value = challengeRequest.threeDSRequestorAppUrl;
        int common2 = state & 0x25;
        branchCounter = (common2 - ~-(-(state ^ 0x25 | common2)) - 1) % 128;
        return value;
    }

    public static char[] fetchMessageVersion(ChallengeRequest challengeRequest) {
        int state = branchState;
        // The counter first becomes state + 113 and is then replaced by state + 19; an even final
        // value reaches the division.
        branchCounter = (state + 113) % 128;
        char[] value = challengeRequest.messageVersion;
        int doubled = (state | 0x13) << 1;
        int negated = -(~state & 0x13 | state & ~0x13);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 1 / 0;
        }
        return value;
    }

    public static char[] fetchSdkAppId(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        int mixed = counter ^ 0x7b;
        int carry = (counter & 0x7b) << 1;
        // Equals counter + 123; the field is read before the odd-parity check.
        int next = ((mixed | carry) << 1) - (carry ^ mixed);
        branchState = next % 128;
        int parity = next % 2;
        char[] value = challengeRequest.sdkAppId;
        if (parity != 0) {
            int trap = 52 / 0;
        }
        return value;
    }

    public static char[] fetchNotificationUrl(ChallengeRequest challengeRequest) {
        int state = branchState;
        int common = state & 0x19;
        // state + 25 must be odd, and counter + 61 must then be even, for the URL to be returned.
        int sum = common + (state ^ 0x19 | common);
        int counter = sum % 128;
        branchCounter = counter;
        int parity = sum % 2;
        char[] value = challengeRequest.notificationUrl;
        if (parity == 0) {
            throw null;
        }
        int common2 = counter & 0x3d;
        int next = common2 + (counter ^ 0x3d | common2);
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchChallengeDataEntry(ChallengeRequest challengeRequest) {
        // Equals counter + 57; odd sums throw after the field is read.
        int sum = branchCounter + 57;
        branchState = sum % 128;
        int parity = sum % 2;
        char[] value = challengeRequest.challengeDataEntry;
        if (parity != 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchThreeDSServerUrl(ChallengeRequest challengeRequest) {
        // The counter becomes state + 7, then the state becomes counter + 77; an odd result
        // reaches the division.
        int counter = (branchState + 7) % 128;
        branchCounter = counter;
        char[] value = challengeRequest.threeDSServerUrl;
        int common = counter & 0x4d;
        int diff = (counter | 0x4d) & ~common;
        int carry = -(-(common << 1));
        int next = ((diff | carry) << 1) - (diff ^ carry);
        branchState = next % 128;
        if (next % 2 != 0) {
            int trap = 30 / 0;
        }
        return value;
    }

    public static char[] fetchChallengeHtmlDataEntry(ChallengeRequest challengeRequest) {
        int state = branchState;
        int doubled = (state | 0x23) << 1;
        int negated = -(state ^ 0x23);
        // The counter becomes state + 35; counter + 67 must then be even for the value to be
        // returned.
        int counter = branchCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        char[] value = challengeRequest.challengeHtmlDataEntry;
        int next = counter + 67;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchResendChallenge(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        int common = counter & 0x2b;
        int doubled = (counter ^ 0x2b | common) << 1;
        int negated = -((counter | 0x2b) & ~common);
        // Equals counter + 43 (0x2b); an odd result throws.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        branchState = next % 128;
        int parity = next % 2;
        char[] value = challengeRequest.resendChallenge;
        if (parity != 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchSdkCounterStoA(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        int common = counter & 0x29;
        // The state becomes counter + 41, then the counter becomes state + 61, since -2 - ~x
        // equals x - 1.
        int state = branchState = (((counter ^ 0x29 | common) << 1) - ((counter | 0x29) & ~common)) % 128;
        char[] value = challengeRequest.sdkCounterStoA;
        int next = -2 - ~(state + 62);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 18 / 0;
        }
        return value;
    }

    public static char[] fetchDeviceInfo(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        // The state becomes counter + 77, then the counter becomes state + 3; this helper never
        // throws.
        int state = ((counter & 0x4d) + (counter | 0x4d)) % 128;
        branchState = state;
        char[] value = challengeRequest.deviceInfo;
        int sum = (state ^ 4) + ((state & 4) << 1);
        branchCounter = (~sum + (sum << 1)) % 128;
        return value;
    }

    public static char[] fetchWhitelistingDataEntry(ChallengeRequest challengeRequest) {
        int counter = branchCounter;
        // Equals counter + 121; odd results throw.
        int next = ((counter | 0x7a) << 1) - (counter ^ 0x7a) - 1;
        branchState = next % 128;
        int parity = next % 2;
        char[] value = challengeRequest.whitelistingDataEntry;
        if (parity != 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchSdkTransId(ChallengeRequest challengeRequest) {
        int state = branchState;
        int common = state & 0x43;
        // a - ~b - 1 equals a + b, so this is state + 67; an even result throws.
        int next = common - ~(state ^ 0x43 | common) - 1;
        branchCounter = next % 128;
        int parity = next % 2;
        char[] value = challengeRequest.sdkTransId;
        if (parity == 0) {
            throw null;
        }
        return value;
    }

    public static char[] fetchThreeDSServerTransId(ChallengeRequest challengeRequest) {
        int state = branchState;
        int common = state & 0xb;
        int mixed = -(-(state ^ 0xb | common));
        // Equals state + 11; an even result throws.
        int next = (common & mixed) + (mixed | common);
        branchCounter = next % 128;
        int parity = next % 2;
        char[] value = challengeRequest.threeDSServerTransId;
        if (parity == 0) {
            throw null;
        }
        return value;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is rethrown as it
        // is. The declared RuntimeException return value is never produced; it only lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
