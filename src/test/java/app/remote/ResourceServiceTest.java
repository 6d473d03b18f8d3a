/*
 * Runs ResourceService.loadData against a local ResourceServer started through AppDriver and
 * checks what reaches the GetDataListener. The load helper polls until the listener holds either a
 * response or an error, idling the main looper between polls so that callbacks posted there can
 * run. One test reads the background, frame and sky catalogs from the default server. The other
 * serves only the background catalog and expects the server's message for the missing frame
 * catalog.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.mediamakerapp.libs.resource.api.models.DataResponse;
import com.mediamakerapp.libs.resource.api.models.GetDataListener;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import com.mediamakerapp.libs.resource.api.models.ResourceStyle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.ResourceServer;
import testing.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ResourceServiceTest {
    private ResourceServer server;

    @After
    public void stopServer() {
        // Runs after each test, so a server started by one test is stopped before the next test
        // runs.
        AppDriver.stopServer(server);
    }

    /** What one loadData call delivered: the catalog, or the error message. */
    private static final class Result implements GetDataListener {
        DataResponse response;
        String error;

        @Override
        public void onSuccess(DataResponse response) {
            this.response = response;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    private static Result load(ResourceStyle style) throws InterruptedException {
        Result result = new Result();
        new ResourceService().loadData(result, style);
        // Polls at most 1000 times with a 10 ms sleep each, about 10 seconds in all. If neither
        // callback fires in that time, the Result comes back with both fields null, and the
        // assertions report that.
        for (int i = 0; i < 1000 && result.response == null && result.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void loadData_deliversEachCatalogFromTheServer() throws Exception {
        server = AppDriver.server();
        for (ResourceStyle style : new ResourceStyle[] {ResourceStyle.BACKGROUND, ResourceStyle.FRAME, ResourceStyle.SKY}) {
            Result result = load(style);
            assertNull(style + " error", result.error);
            ArrayList<ResourceModel> models = ResourceModel.listConvertResource(result.response);
            // Each default catalog is expected to convert into exactly two models.
            assertEquals(style.toString(), 2, models.size());
            String root = style.name().toLowerCase();
            String first = models.get(0).getItems().get(0).getData();
            // The expected prefix comes from the base URL with its DataApi/ segment swapped for
            // files/<style>/. For BACKGROUND that segment is files/background/.
            assertTrue(first, first.startsWith(server.baseUrl().replace("DataApi/", "files/" + root + "/")));
            assertTrue(first, first.endsWith("/1.png"));
        }
    }

    @Test
    public void loadData_missingCatalogGivesTheServersMessage() throws Exception {
        Path catalogs = Files.createTempDirectory("catalogs");
        // Only the background catalog is copied, so a FRAME request finds photo_frame_tiny_ln.json
        // absent.
        Files.copy(Paths.get("stubs", "server", "photo_background_ln.json"), catalogs.resolve("photo_background_ln.json"));
        server = AppDriver.server(catalogs);
        Result result = load(ResourceStyle.FRAME);
        assertNull(result.response);
        assertEquals("No catalog photo_frame_tiny_ln.json", result.error);
    }
}
