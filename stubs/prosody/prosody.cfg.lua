-- Stand-in chat server setup: Debian's prosody (0.12) as the app's XMPP server, for local runs
-- and tests. No TLS (Smack 3.2.1 with SecurityMode.disabled and SASL PLAIN), in-band
-- registration on, client port 5222 on 127.0.0.1 only, no server-to-server.
-- Data, pid and log files go to $PROSODY_DATA_DIR (server.ChatServer sets it to a fresh temp
-- folder), else to /tmp/prosody-shopserver. Start in the foreground:
--   PROSODY_DATA_DIR=/some/dir prosody -F --config stubs/prosody/prosody.cfg.lua

local base = os.getenv("PROSODY_DATA_DIR") or "/tmp/prosody-shopserver"
os.execute("mkdir -p '" .. base .. "'")

-- Allowed for a throw-away test server; otherwise prosody refuses to start as root.
run_as_root = true

data_path = base
pidfile = base .. "/prosody.pid"
certificates = base -- an empty folder: no certificates are used
log = {
	{ levels = { min = "info" }, to = "file", filename = base .. "/prosody.log" };
}

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_direct_tls_ports = { }
legacy_ssl_ports = { }

-- No TLS: no mod_tls, no certificates; plain SASL without encryption is allowed.
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
storage = "internal"

-- In-band registration (XEP-0077) for the backend stand-in; localhost is exempt from throttling.
allow_registration = true

modules_enabled = {
	"roster"; "saslauth"; "disco"; "private"; "vcard_legacy"; "ping"; "time"; "version";
	"uptime"; "register"; "posix";
}
-- No server-to-server: drop the auto-loaded s2s modules.
modules_disabled = { "s2s"; "s2s_auth_certs"; "tls" }

VirtualHost "www.shopserver.example"
