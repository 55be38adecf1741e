/*
 * Gives the request text that lists the response names this client accepts, ending with a newline.
 * The response handler is the base class's handler, unchanged.
 */
package calmelio;

public final class CvsValidResponses extends CvsRequest {
    public String describe() {
        return "Valid-responses E M MT Updated Checked-in ok error Clear-static-directory Valid-requests Merged Removed Copy-file Mod-time Mode Kopt Template Set-static-directory Module-expansion Clear-sticky Set-sticky New-entry\n";
    }

    public ResponseHandler getResponseHandler() {
        return super.getResponseHandler();
    }
}
