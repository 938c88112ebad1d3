/*
 * Exercises the company commands end to end through a Console helper that runs player commands,
 * clicks screen buttons and prints the open screen as text. The tests cover creating, inviting,
 * joining, leaving and dissolving companies, the refusal messages, the /its alias and the company
 * screen. Assertions match substrings of the output, so rewording a message breaks them.
 */
package com.priteria.economyjobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economymod.data.BankData;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompanyCommandTest {

    /**
     * JUnit creates a new temporary directory for each test, and each test passes it to its
     * Console.
     */
    @TempDir Path dir;

    @Test
    void companiesAreFoundedJoinedLeftAndDissolved() throws Exception {
        try (Console c = new Console(dir)) {
            // Players join before issuing commands. run accepts several lines and executes them in
            // order.
            c.run("join Ava", "join Bo", "join Cy");
            assertTrue(c.run("Ava /company create Alpha Forage et mines").contains("Entreprise creee : Alpha"));
            c.run("Ava /company create Beta");
            String invite = c.run("Ava /company invite Alpha Bo");
            assertTrue(invite.contains("[Bo] Vous avez ete ajoute a l'entreprise Alpha par Ava."), invite);

            // Beta starts closed, so this join is refused until Ava opens the screen and clicks
            // the recruitment button.
            assertTrue(c.run("Cy /company join Beta").contains("Le recrutement de cette entreprise est ferme."));
            c.run("Ava /company open Beta");
            c.click("Ava", "▶ Ouvrir le recrutement");
            assertTrue(c.run("Cy /company join Beta").contains("Vous avez rejoint l'entreprise Beta."));

            assertTrue(c.run("Bo /company leave Alpha").contains("Vous avez quitte l'entreprise Alpha."));
            String list = c.run("Bo /company list");
            // After Bo leaves, Alpha has only Ava and is still closed, while Beta has Ava and Cy
            // and is open.
            assertTrue(list.contains("Alpha — 1 membre(s) — fermee") && list.contains("Beta — 2 membre(s) — ouverte"), list);

            assertTrue(c.run("Cy /company dissolve Beta").contains("Seul le proprietaire"));
            assertTrue(c.run("Ava /company dissolve Alpha").contains("Entreprise dissoute : Alpha"));
            assertNull(CompanyData.getCompanyByName("Alpha"));
            assertTrue(c.run("Ava /company list").contains("Beta"));
        }
    }

    @Test
    void refusalsFollowCompanyData() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Di", "join Ed", "join Flo", "Di /company create Gamma", "Di /company invite Gamma Ed");
            // The name check ignores case, so "gamma" clashes with the existing "Gamma".
            assertTrue(c.run("Di /company create gamma").contains("Une entreprise porte deja ce nom"));
            assertTrue(c.run("Ed /company invite Gamma Flo").contains("Vous n'avez pas le droit de gerer les membres."));
            assertTrue(c.run("Di /company leave Gamma").contains("Le proprietaire ne peut pas quitter"));
            assertTrue(c.run("Flo /company leave Gamma").contains("Vous n'etes pas membre"));
            assertTrue(c.run("Di /company join Nulle").contains("Entreprise introuvable : Nulle"));

            // Flo founds 15 companies to reach the per-player limit. Both an invite into a 16th
            // company and founding a 16th are then refused.
            for (int i = 1; i <= 15; i++) c.run("Flo /company create F" + i);
            assertTrue(c.run("Di /company invite Gamma Flo").contains("Flo est deja membre de 15 entreprises."));
            assertTrue(c.run("Flo /company create F16").contains("Limite atteinte : 15 entreprises"));
            // Membership is read straight from CompanyData to show that the refused invite changed
            // nothing.
            assertFalse(CompanyData.getCompanyByName("Gamma").isMember(net.minecraft.world.entity.player.Player.m_36198_("Flo")));
        }
    }

    @Test
    void itsIsTheSameTree() throws Exception {
        try (Console c = new Console(dir)) {
            // /its reaches the same create, list and dissolve commands as /company.
            c.run("join Gus", "Gus /its create Delta");
            assertTrue(c.run("Gus /its list").contains("Delta — 1 membre(s)"));
            assertTrue(c.run("Gus /its dissolve Delta").contains("Entreprise dissoute : Delta"));
        }
    }

    @Test
    void theScreenOpensOnTheCompanyForMembersOnly() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Hal", "join Ivy", "join Jo", "Hal /company create Epsilon", "Hal /company create Zeta",
                  "Hal /company invite Zeta Ivy");
            Company zeta = CompanyData.getCompanyByName("Zeta");
            // Money is credited directly to the company's bank account so the screen's balance
            // line can be checked against 250.
            BankData.credit(zeta.bankUUID, 250);
            c.run("Ivy /company open Zeta");
            String screen = c.run("Ivy screen");
            assertTrue(screen.contains("Zeta") && screen.contains("Membres : 2") && screen.contains("Solde entreprise : 250 ¢")
                    && screen.contains("Mon rang : Employe"), screen);
            c.click("Ivy", "Membres");
            screen = c.run("Ivy screen");
            // The member list shows both ranks and marks the viewer with "(moi)".
            assertTrue(screen.contains("Patron Hal") && screen.contains("Employe Ivy (moi)"), screen);

            assertTrue(c.run("Jo /company open Zeta").contains("Vous n'etes pas membre"));
            // A non-member's open is refused and leaves no screen, so the output is exactly the
            // no-screen line.
            assertEquals("Aucun ecran ouvert.\n", c.run("Jo screen"));
        }
    }
}
