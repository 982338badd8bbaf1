// Stand-in for a Bukkit server's console of the 1.0 era: drives the stand-in server one line at a time (see the verbs below).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import com.massivecraft.factions.Factions;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;

public class Console {
    private final StandInServer server;
    private final PrintStream out;
    private Player player;

    public Console(StandInServer server) {
        this.server = server;
        this.out = server.getOut();
    }

    // Runs one line; a malformed one prints "error: <why>".
    public void execute(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        try {
            run(line);
        } catch (IllegalArgumentException e) {
            out.println("error: " + e.getMessage());
        }
    }

    private void run(String line) {
        if (line.startsWith("/")) {
            // A line starting with "/" runs as a command of the acting player. A CraftBukkit
            // console instead runs commands as the console sender itself.
            server.command(acting(), line.substring(1));
            return;
        }
        String[] w = line.split("\\s+");
        String verb = w[0];
        World world = server.getWorld();
        if (verb.equals("player")) {
            args(w, 1, 2, "player <name> [op]");
            if (w.length == 3 && !w[2].equals("op")) {
                throw new IllegalArgumentException("usage: player <name> [op]");
            }
            player = server.join(w[1], w.length == 3);
        } else if (verb.equals("perm")) {
            args(w, 1, 1, "perm <node>");
            acting().grant(w[1]);
        } else if (verb.equals("give")) {
            args(w, 2, 2, "give <id> <amount>");
            acting().getInventory().addItem(new ItemStack(integer(w[1]), integer(w[2])));
        } else if (verb.equals("hold")) {
            args(w, 1, 1, "hold <id>");
            acting().setItemInHand(new ItemStack(integer(w[1]), 1));
        } else if (verb.equals("money")) {
            args(w, 1, 1, "money <amount>");
            server.getEconomy().setBalance(acting().getName(), decimal(w[1]));
        } else if (verb.equals("status")) {
            args(w, 0, 0, "status");
            status(acting());
        } else if (verb.equals("fill")) {
            args(w, 7, 7, "fill <x1> <y1> <z1> <x2> <y2> <z2> <id>");
            server.fill(integer(w[1]), integer(w[2]), integer(w[3]), integer(w[4]), integer(w[5]), integer(w[6]),
                    integer(w[7]));
        } else if (verb.equals("look")) {
            args(w, 3, 3, "look <x> <y> <z>");
            Block b = block(w, 1);
            out.println("block " + b.getX() + " " + b.getY() + " " + b.getZ() + " " + b.getTypeId() + ":" + b.getData());
        } else if (verb.equals("tp")) {
            args(w, 3, 4, "tp <x> <y> <z> [yaw]");
            Player p = acting();
            Location l = p.getLocation();
            float yaw = w.length == 5 ? (float) decimal(w[4]) : l.getYaw();
            p.setLocation(new Location(world, decimal(w[1]), decimal(w[2]), decimal(w[3]), yaw, l.getPitch()));
        } else if (verb.equals("move")) {
            args(w, 3, 3, "move <x> <y> <z>");
            Player p = acting();
            Location l = p.getLocation();
            if (server.move(p, new Location(world, decimal(w[1]), decimal(w[2]), decimal(w[3]), l.getYaw(), l.getPitch()))) {
                out.println("cancelled");
            }
        } else if (verb.equals("click")) {
            args(w, 4, 4, "click left|right <x> <y> <z>");
            Action a;
            if (w[1].equals("left")) {
                a = Action.LEFT_CLICK_BLOCK;
            } else if (w[1].equals("right")) {
                a = Action.RIGHT_CLICK_BLOCK;
            } else {
                throw new IllegalArgumentException("usage: click left|right <x> <y> <z>");
            }
            server.click(acting(), a, block(w, 2));
        } else if (verb.equals("break")) {
            args(w, 3, 3, "break <x> <y> <z>");
            report(server.breakBlock(acting(), block(w, 1)));
        } else if (verb.equals("flow")) {
            args(w, 3, 3, "flow <x> <y> <z>");
            report(server.flow(block(w, 1)));
        } else if (verb.equals("physics")) {
            args(w, 3, 3, "physics <x> <y> <z>");
            report(server.physics(block(w, 1)));
        } else if (verb.equals("portal")) {
            args(w, 0, 0, "portal");
            report(server.portal(acting()));
        } else if (verb.equals("explode")) {
            args(w, 3, 3, "explode <x> <y> <z>");
            report(server.explode(new Location(world, decimal(w[1]), decimal(w[2]), decimal(w[3]))));
        } else if (verb.equals("burn")) {
            args(w, 1, 1, "burn lava|fire|fire_tick");
            DamageCause cause;
            try {
                cause = DamageCause.valueOf(w[1].toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("usage: burn lava|fire|fire_tick");
            }
            report(server.burn(acting(), cause));
        } else if (verb.equals("town")) {
            args(w, 2, Integer.MAX_VALUE, "town <name> <mayor> [resident]...");
            TownyUniverse.getDataSource().newTown(w[1], w[2], Arrays.copyOfRange(w, 3, w.length));
        } else if (verb.equals("faction")) {
            args(w, 2, Integer.MAX_VALUE, "faction <tag> <admin> [member]...");
            Factions.i.add(w[1], w[2], Arrays.copyOfRange(w, 3, w.length));
        } else if (verb.equals("wait")) {
            args(w, 1, 1, "wait <ticks>");
            int ticks = integer(w[1]);
            if (ticks < 0) {
                throw new IllegalArgumentException("ticks must not be negative");
            }
            // Scheduled tasks run only here, tick by tick, with no clock behind them. A
            // CraftBukkit server ticks on its own, about twenty times a second.
            server.tick(ticks);
        } else if (verb.equals("say")) {
            // for chat that would read as an action, such as a search filter "player <name>"
            server.chat(acting(), line.substring(3).trim());
        } else {
            // Any other line becomes chat from the acting player. A CraftBukkit console instead
            // treats typed text as a command.
            server.chat(acting(), line);
        }
    }

    private void status(Player p) {
        Location l = p.getLocation();
        out.println("location " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " yaw "
                + l.getYaw());
        out.println("balance " + server.getEconomy().format(server.getEconomy().getBalance(p.getName())));
        StringBuilder sb = new StringBuilder("inventory");
        for (ItemStack s : p.getInventory().getContents()) {
            if (s != null) {
                sb.append(' ').append(s.getTypeId()).append('x').append(s.getAmount());
            }
        }
        out.println(sb);
    }

    private void report(boolean cancelled) {
        out.println(cancelled ? "cancelled" : "not cancelled");
    }

    private Player acting() {
        if (player == null) {
            throw new IllegalArgumentException("no player yet: start with 'player <name>'");
        }
        return player;
    }

    private static void args(String[] w, int min, int max, String usage) {
        if (w.length - 1 < min || w.length - 1 > max) {
            throw new IllegalArgumentException("usage: " + usage);
        }
    }

    private Block block(String[] w, int from) {
        return server.getWorld().getBlockAt(integer(w[from]), integer(w[from + 1]), integer(w[from + 2]));
    }

    private static int integer(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a whole number: " + s);
        }
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + s);
        }
    }

    // java -jar gateways-standin-1.0-server.jar <plug-in jar>...: a server in the current folder, fed by standard input.
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File("."), System.out);
        for (String jar : args) {
            try {
                server.loadPlugin(new File(jar));
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            console.execute(line);
        }
        server.stop();
        System.out.flush();
    }
}
