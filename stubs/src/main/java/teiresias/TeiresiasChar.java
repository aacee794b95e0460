/* Stand-in for teiresias_char, the Teiresias pattern-discovery program (a host program no registry serves): see the README, "stubs". */
package teiresias;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * teiresias_char -i<fasta> -o<out.thr> -l<L> -w<W> -k<K> [other switches]: finds the words of W letters
 * that occur in at least K of the input sequences and writes them to the .thr file: five header lines,
 * then one line per pattern "appearances sequences pattern (sequence offset)*", sequences numbered from 0
 * in input order, offsets from 0. A word is kept only if L is at most W (every letter is solid). -p
 * also prints the patterns; the other switches (-c, -q, -b, -n, -m, -v, ...) are accepted and unused.
 */
public class TeiresiasChar {

    public static void main(String[] args) throws IOException {
        String in = null, out = null;
        int l = 3, w = 3, k = 2;
        boolean print = false;
        for (String a : args) {
            if (a.length() < 2 || a.charAt(0) != '-') continue;
            String v = a.substring(2);
            switch (a.charAt(1)) {
                case 'i': in = v; break;
                case 'o': out = v; break;
                case 'l': l = Integer.parseInt(v); break;
                case 'w': w = Integer.parseInt(v); break;
                case 'k': k = Integer.parseInt(v); break;
                case 'p': print = true; break;
                default: break;
            }
        }
        if (in == null || out == null) {
            System.err.println("usage: teiresias_char -i<fasta> -o<out> -l<L> -w<W> -k<K> [-p]");
            System.exit(1);
        }
        List<String> seqs = readFasta(in);

        // word -> (sequence, offset) pairs, in sequence then offset order
        Map<String, List<int[]>> hits = new TreeMap<String, List<int[]>>();
        if (l <= w) {
            for (int s = 0; s < seqs.size(); s++) {
                String seq = seqs.get(s);
                for (int p = 0; p + w <= seq.length(); p++) {
                    String word = seq.substring(p, p + w);
                    if (!word.chars().allMatch(Character::isLetter)) continue;
                    hits.computeIfAbsent(word, x -> new ArrayList<int[]>()).add(new int[] {s, p});
                }
            }
        }

        try (PrintWriter pw = new PrintWriter(out)) {
            pw.println("##########################################################");
            pw.println("# teiresias_char stand-in: words of " + w + " letters in at least " + k + " sequences");
            pw.println("# input: " + in + " (" + seqs.size() + " sequences)");
            pw.println("# L=" + l + " W=" + w + " K=" + k);
            pw.println("##########################################################");
            for (Map.Entry<String, List<int[]>> e : hits.entrySet()) {
                List<int[]> occ = e.getValue();
                int covered = 0, last = -1;
                for (int[] o : occ)
                    if (o[0] != last) {
                        covered++;
                        last = o[0];
                    }
                if (covered < k) continue;
                StringBuilder line = new StringBuilder(occ.size() + " " + covered + " " + e.getKey());
                for (int[] o : occ)
                    line.append(' ').append(o[0]).append(' ').append(o[1]);
                pw.println(line);
                if (print) System.out.println(line);
            }
        }
    }

    static List<String> readFasta(String file) throws IOException {
        List<String> seqs = new ArrayList<String>();
        StringBuilder cur = null;
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                if (line.startsWith(">")) {
                    if (cur != null) seqs.add(cur.toString());
                    cur = new StringBuilder();
                } else if (cur != null) {
                    cur.append(line.trim().toUpperCase());
                }
            }
        }
        if (cur != null) seqs.add(cur.toString());
        return seqs;
    }
}
