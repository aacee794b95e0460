/* Stand-in for OrderPatternFile, Teiresias' pattern-file sorter (a host program no registry serves): see the README, "stubs". */
package teiresias;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * OrderPatternFile <file.thr> <ordering>: prints the .thr file with its pattern lines ordered by
 * 0 pattern length, 1 support (sequences, then appearances) or 2 support then length, the largest
 * first; the five header lines stay on top.
 */
public class OrderPatternFile {

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: OrderPatternFile <file.thr> <0|1|2>");
            System.exit(1);
        }
        int ordering = Integer.parseInt(args[1]);
        List<String> header = new ArrayList<String>(), patterns = new ArrayList<String>();
        try (BufferedReader r = new BufferedReader(new FileReader(args[0]))) {
            for (String line = r.readLine(); line != null; line = r.readLine())
                (header.size() < 5 ? header : patterns).add(line);
        }
        Comparator<String> length = Comparator.comparingInt(s -> s.split(" ")[2].length());
        Comparator<String> support = Comparator.<String>comparingInt(s -> Integer.parseInt(s.split(" ")[1]))
                .thenComparingInt(s -> Integer.parseInt(s.split(" ")[0]));
        Comparator<String> order = ordering == 0 ? length : ordering == 1 ? support : support.thenComparing(length);
        patterns.sort(order.reversed());
        for (String line : header) System.out.println(line);
        for (String line : patterns) System.out.println(line);
    }
}
