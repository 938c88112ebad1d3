package com.priteria.economyjobs;

import com.priteria.economymod.data.BankData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.world.entity.player.Player;
import standin.ConsoleHost;

/**
 * The mod in the console host, on a world of its own: lines in, what they printed out. Bank
 * balances outlive a host, so each test names its own players.
 */
public class Console implements AutoCloseable {

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Path world;
    private ConsoleHost host;

    public Console(Path dir) throws Exception {
        world = dir.resolve("world");
        start();
    }

    private void start() throws Exception {
        host = new ConsoleHost(world, new PrintStream(printed, true, StandardCharsets.UTF_8));
        host.start();
    }

    public String run(String... lines) {
        printed.reset();
        for (String line : lines) host.handle(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Clicks the middle of the first string on the player's screen that starts with text. */
    public String click(String player, String text) {
        return click(player, text, 0);
    }

    /** Clicks the middle of the nth (from 0) such string. */
    public String click(String player, String text, int nth) {
        for (String line : run(player + " screen").split("\n")) {
            String[] at = line.trim().split("[, ]+", 3);
            if (at.length == 3 && at[2].startsWith(text) && nth-- == 0)
                return run(player + " click " + (Integer.parseInt(at[0]) + 3 * at[2].length()) + " " + (Integer.parseInt(at[1]) + 4));
        }
        throw new AssertionError(text + " is not on " + player + "'s screen");
    }

    /** Clicks the field showing value and replaces its text. */
    public String fill(String player, String value, int nth, String text) {
        click(player, value, nth);
        String[] keys = new String[value.length() + 1];
        java.util.Arrays.fill(keys, player + " key backspace");
        keys[value.length()] = player + " type " + text;
        return run(keys);
    }

    public void restart() throws Exception {
        host.stop();
        start();
    }

    public static long balance(String player) {
        return BankData.getBalance(Player.m_36198_(player));
    }

    @Override
    public void close() {
        host.stop();
    }
}
