/*
 * Exercises SiteProvider fetches against a local HTTP service, and ServiceProxy request handling
 * on its own. Each fetch is started with fetchSites, which returns whether it began.
 * LocatorStandIn.awaitReady then collects the broadcasts until the provider is ready, and only
 * after that are getSites and getLastSearchCoordinate read. Filters set through SearchUtil shape
 * every later fetch. Failing or malformed answers must end in the failure broadcast with the
 * provider back in READY, and ServiceProxy refuses a new invoke while an aborted request is still
 * ending.
 */
package com.solbemex.cfnsitelocator.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.LocatorStandIn;
import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.exceptions.SolbeMexApplicationException;
import com.solbemex.cfnsitelocator.framework.rest.RESTOperationResultHandler;
import com.solbemex.cfnsitelocator.framework.rest.ServiceProxy;
import com.solbemex.cfnsitelocator.framework.rest.results.OperationFailure;
import com.solbemex.cfnsitelocator.framework.rest.results.OperationSuccess;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.methods.HttpGet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SiteProviderTest {
    /**
     * The device location is set to this same point, so distances from the device equal distances
     * from the search center.
     */
    private static final Coordinate DALLAS = new Coordinate(32.7767, -96.7970);
    private final Context context = RuntimeEnvironment.getApplication();
    private SiteProvider provider;

    @Before
    public void setUp() throws Exception {
        LocatorStandIn.start();
        provider = new SiteProvider(context);
        provider.setCurrentLocation(DALLAS.toLatLng());
    }

    private List<CFNSite> fetchDallas(int radius) throws Exception {
        assertTrue(provider.fetchSites(DALLAS, radius, 0, 0, 0, 0, 0, 0));
        // Each fetch must produce exactly one success broadcast before the provider is ready.
        assertEquals(List.of(Broadcasts.SITES_UPDATE_SUCCESS), LocatorStandIn.awaitReady(context, provider));
        return provider.getSites();
    }

    @Test
    public void fetchBringsTheSitesWithinTheRadiusNearestFirst() throws Exception {
        List<CFNSite> near = fetchDallas(5);
        List<CFNSite> wider = fetchDallas(15);

        // Radius 15 must return more sites than radius 5, showing the radius reaches the service.
        assertTrue(near.size() > 0 && wider.size() > near.size());
        for (int i = 0; i < wider.size(); i++) {
            // The app measures from the device, here the search center.
            assertTrue(wider.get(i).getDistanceFromSearchPoint() <= 15);
            // Sites come back nearest first: each distance is at least the one before it.
            assertTrue(i == 0 || wider.get(i - 1).getDistanceFromSearchPoint() <= wider.get(i).getDistanceFromSearchPoint());
        }
        assertEquals(DALLAS, provider.getLastSearchCoordinate());
        CFNSite nearest = wider.get(0);
        // Moving the device onto the nearest site and fetching again makes that site's distance
        // exactly 0, so distance follows the device and not the search center.
        provider.setCurrentLocation(new LatLng(nearest.getLatitude(), nearest.getLongitude()));
        assertEquals(0, fetchDallas(15).get(0).getDistanceFromSearchPoint(), 1e-9);

        // No sites near 0,0 is still a success, with an empty list.
        assertTrue(provider.fetchSites(new Coordinate(0, 0), 25, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(Broadcasts.SITES_UPDATE_SUCCESS), LocatorStandIn.awaitReady(context, provider));
        assertTrue(provider.getSites().isEmpty());
    }

    @Test
    public void settingsKeepOnlyTheMatchingSites() throws Exception {
        List<CFNSite> all = fetchDallas(15);
        SearchUtil searchUtil = new SearchUtil(context);

        // SearchUtil settings apply to the next fetch, so each flag is cleared again before the
        // following block.
        searchUtil.setCFNOnly(true);
        List<CFNSite> cfn = fetchDallas(15);
        assertTrue(cfn.size() > 0 && cfn.size() < all.size());
        for (CFNSite site : cfn) assertEquals(NetworkType.CFN, site.getNetworkType());
        searchUtil.setCFNOnly(false);

        searchUtil.setHasDiesel(true);
        searchUtil.setHasGas(true);
        searchUtil.setHasScales(true);
        searchUtil.setHasATM(true);
        List<CFNSite> equipped = fetchDallas(15);
        assertTrue(equipped.size() > 0 && equipped.size() < all.size());
        for (CFNSite site : equipped) {
            // Every bit in each mask must be set, not just one of them.
            assertEquals(0x09, site.getFuelTypes() & 0x09);
            assertEquals(0x04, site.getTruckSpecifics() & 0x04);
            assertEquals(0x04, site.getDriveComforts() & 0x04);
        }
        // resetFilters clears the service flags before the brand checks.
        searchUtil.resetFilters();

        // With Speedy and all other brands excluded, Monro is still kept while Shell is not.
        searchUtil.setHasBrand("Speedy", false);
        searchUtil.setHasAllOtherBrands(false);
        List<String> brands = new ArrayList<String>();
        for (CFNSite site : fetchDallas(15)) brands.add(site.getBrand());
        assertFalse(brands.contains("Speedy"));
        assertFalse(brands.contains("Shell"));
        assertTrue(brands.contains("Monro"));
    }

    @Test
    public void secondFetchWhileOneRunsStartsNothing() throws Exception {
        assertTrue(provider.fetchSites(DALLAS, 15, 0, 0, 0, 0, 0, 0));
        // A fetch started while one runs is refused and leaves the first one's search center and
        // results.
        assertFalse(provider.fetchSites(new Coordinate(39.7392, -104.9903), 15, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(Broadcasts.SITES_UPDATE_SUCCESS), LocatorStandIn.awaitReady(context, provider));
        assertEquals(DALLAS, provider.getLastSearchCoordinate());
        assertEquals("Dallas", provider.getSites().get(0).getCity());
    }

    private void assertFetchFails() throws Exception {
        assertTrue(provider.fetchSites(DALLAS, 15, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(Broadcasts.SITES_UPDATE_FAILURE), LocatorStandIn.awaitReady(context, provider));
        // After a failure the provider is back in READY, so a later fetch can start.
        assertEquals(SiteProvider.SiteProviderState.READY, provider.getSiteProviderState());
    }

    @Test
    public void badAnswersAndNoServiceEndInTheFailureBroadcast() throws Exception {
        // With nothing listening on the port, the request fails at connection.
        LocatorStandIn.stop();
        assertFetchFails();

        final String[] answer = {"500", "{}"};
        // Bound to LocatorStandIn.PORT so the provider's requests reach this server; answer is an
        // array so the handler lambda sees each new status and body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", LocatorStandIn.PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // A 500 status fails even though the body is JSON.
            assertFetchFails();
            answer[0] = "200";
            answer[1] = "<html>not json</html>";
            assertFetchFails();
            // An entry without Address2 does not convert, so the whole answer is refused.
            answer[1] = "{\"Sites\":[{\"Identity\":1,\"Name\":\"A\",\"Address\":\"1 Main\",\"City\":\"Dallas\"}]}";
            assertFetchFails();
            // An answer without a body is parsed as no object at all, and refused the same way.
            answer[0] = "204";
            answer[1] = "";
            assertFetchFails();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void proxyAnswersAgainAfterAnAbortAndPassesOnAnAnswerWithoutBody() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the first request is held for a second, long enough to abort it while it is in
            // flight.
            if (calls.getAndIncrement() == 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            boolean empty = exchange.getRequestURI().getPath().equals("/empty");
            // For /empty, status 204 with length -1 sends no body at all.
            exchange.sendResponseHeaders(empty ? 204 : 200, empty ? -1 : 2);
            if (!empty) exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        // A thread pool lets the retried request be served while the delayed first one is still
        // sleeping.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
        RESTOperationResultHandler handler = new RESTOperationResultHandler() {
            @Override
            public void operationCompleted(OperationSuccess result) {
                results.add(result.getStatus() + " " + result.getResponseContent());
            }

            @Override
            public void operationCompletedWithErrors(OperationFailure result) {
                results.add("failed " + result.getExtendedData());
            }
        };
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ServiceProxy proxy = new ServiceProxy(new HttpGet(base + "/sites"), handler);
            proxy.invoke();
            // abort is called right after invoke, while the server still holds the first request.
            proxy.abort();
            // The aborted request holds the proxy until it has ended, and says nothing.
            for (int i = 0; ; i++) {
                try {
                    proxy.invoke();
                    break;
                } catch (SolbeMexApplicationException busy) {
                    // The aborted request gets about five seconds to end before the test fails.
                    assertTrue(i < 100);
                    Thread.sleep(50);
                }
            }
            // Only the retried call reports a result, so the first entry polled is its success.
            assertEquals("200 {}", results.poll(10, TimeUnit.SECONDS));

            new ServiceProxy(new HttpGet(base + "/empty"), handler).invoke();
            // A 204 without a body still counts as success, with null content.
            assertEquals("204 null", results.poll(10, TimeUnit.SECONDS));
            // No late result from the aborted request has arrived.
            assertTrue(results.isEmpty());
        } finally {
            server.stop(0);
        }
    }
}
