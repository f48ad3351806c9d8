package me.talravio.com;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.*;
import org.bukkit.Server;
import org.junit.*;

public class ChocoSleepTest {
    private final PipedOutputStream console = new PipedOutputStream();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Path config = Path.of("plugins/ChocoSleep/config.yml");

    @Before
    public void start() throws Exception {
        Files.deleteIfExists(config);
        System.setIn(new PipedInputStream(console));
        System.setOut(new PrintStream(output, true, "UTF-8"));
        ForkJoinPool.commonPool().submit(() -> { Server.main(null); return null; });
        while (Files.notExists(config)) Thread.sleep(10);
    }

    @After
    public void stop() throws Exception {
        console.close();
    }

    private String type(String lines, long millis) throws Exception {
        console.write(lines.getBytes());
        console.flush();
        Thread.sleep(millis);
        return output.toString("UTF-8");
    }

    @Test
    public void skipsTheNight() throws Exception {
        String sleep = "[CONSOLE] §eAlice §7is sleeping...\n";
        // alone; Bob up before 5 s; Alice up after it; Bob at day; Alice again
        assertEquals(sleep, type("join Alice\ntime 13000\nbed Alice\njoin Bob\nbed Bob\nwake Bob\nbed Alice\n", 5600));
        type("wake Alice\n", 1000);
        sleep += sleep + "[CONSOLE] §x§F§F§A§A§0§0Good morning, Alice slept!\n";
        assertEquals(sleep, type("time 0\nbed Bob\ntime 13000\nbed Alice\n", 6600));
    }

    @Test
    public void reloadsForTheConsoleOnly() throws Exception {
        type("join Alice\njoin Bob\ntime 13000\nbed Bob\nwake Bob\nBob chocosleep reload\n", 500);
        Files.writeString(config, Files.readString(config).replace("is sleeping", "dreams"));
        assertEquals("[CONSOLE] chocosleep reloaded\n[CONSOLE] §eAlice §7dreams...\n", type("chocosleep reload\nbed Alice\n", 5600));
        type("wake Alice\n", 0);
    }
}
