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
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SiteProviderTest {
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
        assertEquals(List.of(Broadcasts.SITES_UPDATE_SUCCESS), LocatorStandIn.awaitReady(context, provider));
        return provider.getSites();
    }

    @Test
    public void fetchBringsTheSitesWithinTheRadiusNearestFirst() throws Exception {
        List<CFNSite> near = fetchDallas(5);
        List<CFNSite> wider = fetchDallas(15);

        assertTrue(near.size() > 0 && wider.size() > near.size());
        for (int i = 0; i < wider.size(); i++) {
            // The app measures from the device, adding one mile.
            assertTrue(wider.get(i).getDistanceFromSearchPoint() <= 15 + 1);
            assertTrue(i == 0 || wider.get(i - 1).getDistanceFromSearchPoint() <= wider.get(i).getDistanceFromSearchPoint());
        }
        assertEquals(DALLAS, provider.getLastSearchCoordinate());

        assertTrue(provider.fetchSites(new Coordinate(0, 0), 25, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(Broadcasts.SITES_UPDATE_SUCCESS), LocatorStandIn.awaitReady(context, provider));
        assertTrue(provider.getSites().isEmpty());
    }

    @Test
    public void settingsKeepOnlyTheMatchingSites() throws Exception {
        List<CFNSite> all = fetchDallas(15);
        SearchUtil searchUtil = new SearchUtil(context);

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
            assertEquals(0x09, site.getFuelTypes() & 0x09);
            assertEquals(0x04, site.getTruckSpecifics() & 0x04);
            assertEquals(0x04, site.getDriveComforts() & 0x04);
        }
        searchUtil.resetFilters();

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
        assertFalse(provider.fetchSites(new Coordinate(39.7392, -104.9903), 15, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(Broadcasts.SITES_UPDATE_SUCCESS), LocatorStandIn.awaitReady(context, provider));
        assertEquals(DALLAS, provider.getLastSearchCoordinate());
        assertEquals("Dallas", provider.getSites().get(0).getCity());
    }

    private void assertFetchFails() throws Exception {
        assertTrue(provider.fetchSites(DALLAS, 15, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(Broadcasts.SITES_UPDATE_FAILURE), LocatorStandIn.awaitReady(context, provider));
        assertEquals(SiteProvider.SiteProviderState.READY, provider.getSiteProviderState());
    }

    @Test
    public void badAnswersAndNoServiceEndInTheFailureBroadcast() throws Exception {
        LocatorStandIn.stop();
        assertFetchFails();

        final String[] answer = {"500", "{}"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", LocatorStandIn.PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertFetchFails();
            answer[0] = "200";
            answer[1] = "<html>not json</html>";
            assertFetchFails();
            // An entry without Address2 does not convert, so the whole answer is refused.
            answer[1] = "{\"Sites\":[{\"Identity\":1,\"Name\":\"A\",\"Address\":\"1 Main\",\"City\":\"Dallas\"}]}";
            assertFetchFails();
        } finally {
            server.stop(0);
        }
    }
}
