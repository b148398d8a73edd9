/*
 * Test fixture shared by the catalogue and dashboard tests: config, source and item build single
 * values, appSource assembles them into a repository, and serve publishes that repository as JSON
 * over HTTP. port turns the running server into the base address that HomeActivity receives, and
 * idleUntil lets a test wait for the app's network result while still running callbacks on the
 * main looper.
 */
package com.alnora.xvidplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnora.xvidplayer.model.AppConfig;
import com.alnora.xvidplayer.model.AppSource;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A small repository served on 127.0.0.1, and the config that points at it. */
final class Catalogue {
    static final String KEY = "abc";
    static final String MASK = "movies";
    /**
     * Item ids are 1-based indexes into this array, so ids 1 to 7 are valid; the accented first
     * title is what the search test matches with the plain query ele.
     */
    static final String[] TITLES = {"Élève", "Casa", "Noche", "Rio", "Sol", "Mar", "Luna"};

    static AppConfig config(String port) {
        AppConfig config = new AppConfig();
        config.setKey(KEY);
        config.setPort(port);
        // Only MASK is served; series appears only as a second dashboard cell.
        config.setMasks(Arrays.asList(MASK, "series"));
        return config;
    }

    static AppSource.Source source(String url) {
        AppSource.Source source = new AppSource.Source();
        source.setName("fembed");
        source.setLanguage("latino");
        source.setQuality("hd");
        source.setUrl(url);
        return source;
    }

    static AppSource.Item item(int id) {
        AppSource.Item item = new AppSource.Item();
        item.set_id(String.valueOf(id));
        item.setTitle(TITLES[id - 1]);
        // Cover and banner URLs embed the id, e.g. item 1 gets cover1.png and banner1.png.
        item.setCover("http://127.0.0.1:1/cover" + id + ".png");
        item.setBanner("http://127.0.0.1:1/banner" + id + ".png");
        item.setDescription("Historia " + id);
        item.setGenres(Arrays.asList("Drama", "Comedia"));
        item.setSources(Collections.singletonList(source("https://www.rapidvideo.com/e/" + id)));
        return item;
    }

    /** Seven items; the carousel shows item 1, the one section "Accion" items 2 and 3; id 99 names no item. */
    static AppSource appSource() {
        AppSource.Section section = new AppSource.Section();
        section.setName("Accion");
        section.setContent(Arrays.asList("2", "99", "3"));
        AppSource.Home home = new AppSource.Home();
        home.setCarousel(Arrays.asList("1", "99"));
        home.setSection(Collections.singletonList(section));
        List<AppSource.Item> items = new ArrayList<>();
        for (int id = 1; id <= TITLES.length; id++) {
            items.add(item(id));
        }
        AppSource source = new AppSource();
        source.setHome(home);
        source.setItems(items);
        return source;
    }

    /** Serves the catalogue at /movies under the config key, after another repository's. */
    static HttpServer serve() throws Exception {
        AppSource other = new AppSource();
        other.setHome(new AppSource.Home());
        other.setItems(Collections.singletonList(item(7)));
        // LinkedHashMap keeps insertion order, so Gson writes the zzz repository before the one
        // under KEY.
        Map<String, AppSource> body = new LinkedHashMap<>();
        body.put("zzz", other);
        body.put(KEY, appSource());
        byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which port reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/" + MASK);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // Any path but /movies gets a 404 with length -1, which sends headers and no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? json.length : -1);
            // Closing the body stream ends the exchange on both paths.
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(json);
                }
            }
        });
        server.start();
        return server;
    }

    static String port(HttpServer server) {
        // E.g. port 50123 yields the loopback base address ending in :50123/ with a trailing
        // slash.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Alternates 20 ms sleeps with idling the main looper, so callbacks posted from other threads
     * get run, until done holds or 10 s pass; a timeout returns silently and leaves the caller's
     * assertions to fail.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Catalogue() {
    }
}
