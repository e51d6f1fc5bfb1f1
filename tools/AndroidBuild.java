// Build step run by Maven (generate-sources): puts the AAR libraries' classes on the classpath and makes R
// with Debian's aapt.
// Usage: java tools/AndroidBuild.java <basedir> <file listing the AARs> <file listing the test AARs>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Unpacks each AAR once under target/aars, copies the classes of test-only AARs to test-classes
 * and the rest to classes, then has aapt build the app's R and writes each library an R from the
 * merged table.
 */
public class AndroidBuild {
    /**
     * Given to aapt as --custom-package, so the merged R.java is written in this package.
     */
    static final String APP_PACKAGE = "com.selrevik.video.tv.english";
    /**
     * Passed with -I, so android: resources resolve against the installed framework.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    // the first commit holds this library's R with its own number
    static final Set<String> KEEP_R = Set.of("androidx.lifecycle.runtime");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target");
        Path classes = target.resolve("classes"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        List<String> aars = aarList(args[1]), testAars = aarList(args[2]);
        // Only test-only AARs remain here, so a library on both lists is copied once, to classes;
        // paths must match exactly.
        testAars.removeAll(aars);
        for (String aar : testAars) {
            for (Path jar : jars(extract(aar, target))) {
                unzip(Files.newInputStream(jar), target.resolve("test-classes"), e -> e.endsWith(".class") || e.endsWith(".kotlin_module"));
            }
        }
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<String>> libSymbols = new LinkedHashMap<>();
        for (String aar : aars) {
            Path dir = extract(aar, target);
            for (Path jar : jars(dir)) unzip(Files.newInputStream(jar), classes, e -> e.endsWith(".class") || e.endsWith(".kotlin_module"));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            Path rTxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            // A library gets an R only if it has a non-empty R.txt and a manifest package outside
            // KEEP_R; AARs that share a package pool their lines.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !KEEP_R.contains(m.group(1))) {
                    libSymbols.computeIfAbsent(m.group(1), k -> new ArrayList<>()).addAll(Files.readAllLines(rTxt));
                }
            }
        }
        Path rOut = target.resolve("r");
        // Emptied on each run, so an R for a library that is no longer listed does not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(rOut);
        // -m with -J writes R.java under package folders in gen, --auto-add-overlay lets library
        // folders add resources the app lacks, and the merged R.txt goes to rOut.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "--custom-package", APP_PACKAGE, "-J", gen.toString(), "--output-text-symbols", rOut.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt stops the build before any library R is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        writeLibraryRs(rOut.resolve("R.txt"), libSymbols, gen);
    }

    /**
     * The file holds one classpath split on the platform path separator; trim drops a trailing
     * newline, and jars or an empty file add nothing.
     */
    static List<String> aarList(String file) throws IOException {
        List<String> aars = new ArrayList<>();
        for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator)) {
            if (s.endsWith(".aar")) aars.add(s);
        }
        return aars;
    }

    /**
     * The .done marker is made only after unpacking and fixLibraryRes succeed, so later runs reuse
     * the folder, while a run that failed halfway unpacks again.
     */
    static Path extract(String aar, Path target) throws IOException {
        Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
        if (!Files.exists(dir.resolve(".done"))) {
            unzip(Files.newInputStream(Paths.get(aar)), dir, e -> true);
            if (Files.isDirectory(dir.resolve("res"))) fixLibraryRes(dir.resolve("res"));
            Files.createFile(dir.resolve(".done"));
        }
        return dir;
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /**
     * Files.copy reads only to the end of the current entry; existing files are replaced, so a
     * class found in two jars keeps the last copy.
     */
    static void unzip(InputStream in, Path to, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // Debian's aapt (v1) reads neither AAPT2's <id/> shorthand, nor formats on android: attributes in
    // styleables, nor android:lStar, which its framework (API 29) lacks.
    static void fixLibraryRes(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files directly inside a values* folder are rewritten.
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f);
                // For example, <id name="foo"/> becomes <item type="id" name="foo"/>, and an
                // android: attr loses its format in either attribute order.
                String y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")
                        .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                if (!x.equals(y)) Files.writeString(f, y);
            }
        }
    }

    // Each library gets an R of its own symbols, with the ids of the merged R.
    static void writeLibraryRs(Path merged, Map<String, List<String>> libSymbols, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(merged)) {
            String[] f = line.split(" ", 4);
            // A line such as int id foo 0x7f0a0001 gives the key "id foo" and the field "int foo =
            // 0x7f0a0001"; the split limit of four keeps a styleable's { ... } array whole.
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + " " + f[2] + " = " + f[3].trim());
        }
        for (Map.Entry<String, List<String>> lib : libSymbols.entrySet()) {
            // Sorted maps and sets keep the output stable and drop fields repeated by AARs that
            // share a package.
            Map<String, Set<String>> byType = new TreeMap<>();
            for (String line : lib.getValue()) {
                String[] f = line.split(" ", 4);
                // Symbols missing from the merged table are skipped, so each field carries the
                // app's id, not the library's.
                if (f.length < 3 || !values.containsKey(f[1] + " " + f[2])) continue;
                byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add(values.get(f[1] + " " + f[2]));
            }
            StringBuilder out = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : byType.entrySet()) {
                out.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String field : type.getValue()) out.append("    public static ").append(field).append(";\n");
                out.append("  }\n");
            }
            Path file = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.append("}\n"));
        }
    }

    /**
     * Reverse order deletes files before their folders; a missing folder is left alone.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
