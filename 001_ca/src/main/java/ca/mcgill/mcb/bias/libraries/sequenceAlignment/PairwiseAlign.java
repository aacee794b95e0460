/*
 * Command-line aligner. main reads two sequence files, drops the first line of each and joins the
 * remaining lines into one sequence. It then runs a local affine alignment with DNA scores and
 * prints the score and the matched ranges. The two static helpers align raw strings instead, using
 * SWSmart with a value of 8.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class PairwiseAlign {

    public static void main(String[] args) {
        new SystemOut();

        // Both sequences start as the arguments themselves; if reading a file fails, the message
        // is printed and that sequence stays as the file path.
        String seq1 = args[0];
        String seq2 = args[1];
        Substitution sub = new DnaPAM1();

        BufferedReader seqReader = null;
        try {
            seqReader = new BufferedReader(new FileReader(new File(args[0])));
            // Discards the first line, such as a header, before concatenating the rest with no
            // separators.
            seqReader.readLine();
            String temp = seqReader.readLine();
            StringBuffer building = new StringBuffer();
            while (temp != null) {
                building.append(temp);
                temp = seqReader.readLine();
            }
            seq1 = building.toString();

            // Closed here because the variable is reassigned next; the finally block closes only
            // whichever reader it holds last.
            seqReader.close();
            seqReader = new BufferedReader(new FileReader(new File(args[1])));
            seqReader.readLine();
            temp = seqReader.readLine();
            building = new StringBuffer();
            while (temp != null) {
                building.append(temp);
                temp = seqReader.readLine();
            }
            seq2 = building.toString();
        } catch (IOException e) {
            System.out.println(e.getMessage());
        } finally {
            if (seqReader != null) {
                try {
                    seqReader.close();
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
            }
        }

        Align align = new SWSmartAffine(sub, 12, 6, seq1, seq2);

        PairwiseAlignment alignment = align.getAlignment();

        System.out.println("Score: " + alignment.getScore());
        System.out.println("positions in seq1: " + alignment.getStart1() + " " + alignment.getEnd1());
        System.out.println("positions in seq2: " + alignment.getStart2() + " " + alignment.getEnd2());
    }

    public static PairwiseAlignment getAlignment(String seq1, String seq2) {
        return new SWSmart(new DnaPAM1(), 8, seq1, seq2).getAlignment();
    }

    public static int getScore(String seq1, String seq2) {
        return new SWSmart(new DnaPAM1(), 8, seq1, seq2).getScore();
    }
}
