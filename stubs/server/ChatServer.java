// Stand-in for the app's chat server hosting: starts Debian's prosody (stubs/prosody/prosody.cfg.lua)
// as a child process on 127.0.0.1:5222 and creates chat accounts on it by in-band registration
// (Smack 3.2.1), the way the app's PHP backend created them when a user registered.
package server;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Locale;
import java.util.stream.Stream;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

public final class ChatServer {
    public static final String DOMAIN = "www.shopserver.example";
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 5222;

    private static Process process;
    private static Path dataDir;
    private static Thread hook;

    private ChatServer() {
    }

    /**
     * Starts prosody unless something already listens on 127.0.0.1:5222, and waits until the port
     * accepts. Returns true when the port accepts. Config: system property chat.config, else
     * stubs/prosody/prosody.cfg.lua under the working folder (or a parent of it); binary: property
     * chat.prosody, else "prosody". Data: a fresh temp folder, deleted by stop().
     */
    public static synchronized boolean start() {
        if (isRunning()) return true;
        File cfg = findConfig();
        if (cfg == null) {
            log("prosody config stubs/prosody/prosody.cfg.lua not found; chat not started");
            return false;
        }
        try {
            dataDir = Files.createTempDirectory("prosody-shopserver");
            ProcessBuilder pb = new ProcessBuilder(System.getProperty("chat.prosody", "prosody"), "-F",
                    "--config", cfg.getAbsolutePath());
            pb.environment().put("PROSODY_DATA_DIR", dataDir.toString());
            pb.redirectErrorStream(true);
            pb.redirectOutput(dataDir.resolve("console.log").toFile());
            process = pb.start();
            if (hook == null) {
                hook = new Thread(ChatServer::stop, "prosody-stop");
                Runtime.getRuntime().addShutdownHook(hook);
            }
            long until = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < until) {
                if (isRunning()) {
                    log("prosody up on " + HOST + ":" + PORT + ", data in " + dataDir);
                    return true;
                }
                if (!process.isAlive()) break;
                Thread.sleep(100);
            }
            log("prosody did not come up; see " + dataDir + "/console.log and prosody.log");
            stop();
        } catch (IOException | InterruptedException e) {
            log("cannot start prosody: " + e);
            stop();
        }
        return false;
    }

    /** Stops the prosody this class started (if any) and deletes its data folder. */
    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                if (!process.waitFor(10, java.util.concurrent.TimeUnit.SECONDS)) process.destroyForcibly().waitFor();
            } catch (InterruptedException ignored) {
                process.destroyForcibly();
            }
            process = null;
        }
        if (dataDir != null) {
            try (Stream<Path> s = Files.walk(dataDir)) {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException ignored) {
                // best effort
            }
            dataDir = null;
        }
    }

    /** True when 127.0.0.1:5222 accepts a connection. */
    public static boolean isRunning() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(HOST, PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The data folder of the prosody started here, or null. */
    public static synchronized Path dataDir() {
        return dataDir;
    }

    static ConnectionConfiguration config() {
        ConnectionConfiguration c = new ConnectionConfiguration(HOST, PORT, DOMAIN);
        c.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        c.setSASLAuthenticationEnabled(true);
        c.setReconnectionAllowed(false);
        c.setCompressionEnabled(false);
        c.setRosterLoadedAtLogin(false);
        c.setSendPresence(false);
        return c;
    }

    /**
     * Creates the chat account nickname.toLowerCase()@www.shopserver.example with the password
     * given (the backend passes the user's e-mail address) by in-band registration. Returns
     * false (and logs) when prosody is not up or the registration fails (e.g. account exists).
     */
    public static boolean createAccount(String nickname, String password) {
        if (nickname == null || nickname.trim().isEmpty() || password == null) return false;
        String user = nickname.trim().toLowerCase(Locale.ROOT);
        if (!isRunning()) {
            log("chat server not running; no chat account for " + user);
            return false;
        }
        XMPPConnection con = new XMPPConnection(config());
        try {
            con.connect();
            new AccountManager(con).createAccount(user, password);
            log("chat account created: " + user + "@" + DOMAIN);
            return true;
        } catch (Exception e) {
            log("chat account for " + user + " not created: " + e.getMessage());
            return false;
        } finally {
            try {
                con.disconnect();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
    }

    /** True when the account can log in (SASL PLAIN) with the password. */
    public static boolean canLogin(String nickname, String password) {
        if (!isRunning()) return false;
        XMPPConnection con = new XMPPConnection(config());
        try {
            con.connect();
            con.login(nickname.trim().toLowerCase(Locale.ROOT), password, "check");
            return con.isAuthenticated();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                con.disconnect();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
    }

    private static File findConfig() {
        String p = System.getProperty("chat.config");
        if (p != null) return new File(p).isFile() ? new File(p) : null;
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/prosody/prosody.cfg.lua");
            if (f.isFile()) return f;
        }
        return null;
    }

    private static void log(String s) {
        System.out.println("[chat] " + s);
    }
}
