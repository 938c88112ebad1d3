/*
 * Types job commands and screen clicks as players through Console and checks the French reply
 * printed for each. The tests cover joining, switching and leaving a job, the operator-only
 * commands, the list and top commands, and the jobs screen. They also cover a reload of the saved
 * jobs file after an unreadable entry is put ahead of the others.
 */
package com.priteria.economyjobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priteria.economyjobs.data.JobData;
import com.priteria.economyjobs.job.Job;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobCommandTest {

    @TempDir Path dir;

    @Test
    void joinLeaveAndInfoAnswerAsTheCodeSays() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Jade");
            assertTrue(c.run("Jade /job join miner").contains("[Jade] Metier rejoint : Mineur"));
            // Job ids are matched without regard to case, so MINER is the miner job Jade already
            // holds.
            assertTrue(c.run("Jade /job join MINER").contains("Vous exercez deja ce metier."));
            assertTrue(c.run("Jade /job join foo").contains("Metier inconnu"));
            // Joining a job while employed switches jobs rather than refusing.
            assertTrue(c.run("Jade /job join farmer").contains("Metier change : Mineur -> Fermier"));
            String info = c.run("Jade /job info");
            assertTrue(info.contains("Metier : Fermier") && info.contains("Salaire : 15 ¢ / 10 min"), info);
            assertTrue(c.run("Jade /job leave").contains("Vous avez quitte le metier Fermier."));
            assertTrue(c.run("Jade /job leave").contains("Vous n'avez pas de metier."));
            assertTrue(c.run("Jade /job info").contains("Metier : Aucun (chomage)"));
        }
    }

    @Test
    void operatorCommandsNeedLevelTwo() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Kim", "join Lou");
            // Before op, Kim gets the same unknown-command reply as for a typo. Set and info with
            // a player name are hidden from players below level two rather than refused.
            assertTrue(c.run("Kim /job set Lou hunter").contains("Commande inconnue"));
            assertTrue(c.run("Kim /job info Lou").contains("Commande inconnue"));
            c.run("op Kim");
            String set = c.run("Kim /job set Lou hunter");
            assertTrue(set.contains("[Kim] Metier de Lou defini : Chasseur") && set.contains("[Lou] Votre metier a ete change : Chasseur"), set);
            assertTrue(c.run("Kim /job info Lou").contains("Lou — Metier"));
            // A name no player joined with gets the no-player reply.
            assertTrue(c.run("Kim /job info Zed").contains("Aucun joueur"));
        }
    }

    @Test
    void listShowsSixCategoriesAndEveryJob() throws Exception {
        try (Console c = new Console(dir)) {
            String list = c.run("join Max", "Max /job list");
            // Category headers are the lines ending in " :", and job lines carry "(salaire: ".
            // There are 6 and 21 of them.
            assertEquals(6, list.lines().filter(l -> l.endsWith(" :")).count(), list);
            assertEquals(21, list.lines().filter(l -> l.contains("(salaire: ")).count(), list);
            assertTrue(list.contains("Bibliothécaire — Garde le savoir (salaire: 15 ¢)"), list);
        }
    }

    @Test
    void topRanksByEarningsAndLeavesOutThoseWithNone() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Ned", "join Oda", "join Pia", "Ned /job join miner", "Oda /job join miner", "Pia /job join miner",
                  "Ned break diamond_ore", "Oda break emerald_ore", "Oda break emerald_ore");
            String top = c.run("Ned /job top");
            // Ned's one diamond ore pays 50 and Oda's two emerald ores pay 2 × 40 = 80, so Oda
            // ranks first. Pia broke nothing and is left out.
            assertTrue(top.contains("#1 Oda [Mineur] 80 ¢") && top.contains("#2 Ned [Mineur] 50 ¢"), top);
            assertTrue(!top.contains("Pia"), top);
        }
    }

    @Test
    void jobsScreenShowsItsTabsAndItsButtonsChangeTheJob() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Rey", "Rey /job join miner", "Rey break diamond_ore", "Rey /jobs");
            String screen = c.run("Rey screen");
            assertTrue(screen.contains("Mineur ✔") && screen.contains("Métier actuel : Mineur"), screen);
            // The first Rejoindre on this screen joins Carrier, as the info check right after
            // shows.
            c.click("Rey", "Rejoindre");
            assertTrue(c.run("Rey /job info").contains("Metier : Carrier"));

            c.click("Rey", "Nature");
            assertTrue(c.run("Rey screen").contains("Herboriste"));
            c.click("Rey", "Mon Profil");
            screen = c.run("Rey screen");
            // Total gagné still holds the 50 earned as a miner, so changing job keeps total
            // earnings.
            assertTrue(screen.contains("Métier : Carrier") && screen.contains("Total gagné : 50 ¢"), screen);
            assertTrue(c.click("Rey", "Quitter").contains("Vous avez quitte le metier Carrier."));
            c.click("Rey", "Top");
            assertTrue(c.run("Rey screen").contains("#1 ✦ Rey (moi)"));
        }
    }

    @Test
    void jobsAndEarningsSurviveARestart() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Ty", "Ty /job join miner", "Ty break diamond_ore", "Ty /job leave", "Ty /job join fisher");
        }
        // An entry the load cannot read is skipped, and the entries after it still load.
        Path file = dir.resolve("world/economyjobs_jobs.json");
        // Inserts an empty "?" entry before the first saved one; Ty's data must still load after
        // it.
        Files.writeString(file, Files.readString(file).replaceFirst("\\{", "{\"?\": {},"));
        try (Console c = new Console(dir)) {
            // Ty left miner and joined fisher before closing, yet keeps both the new job and the
            // 50 earned as a miner.
            assertEquals(Job.FISHER, JobData.getJob(Player.m_36198_("Ty")));
            assertEquals(50, JobData.get(Player.m_36198_("Ty")).totalEarned);
        }
    }
}
