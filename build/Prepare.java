// Build step run by exec-maven-plugin in generate-sources (`java build/Prepare.java <basedir>`):
// unpacks the AAR dependencies, copies the sources in the build, runs Debian's aapt and compiles the R classes.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class Prepare {
    static final String[] APP_PACKAGES = {"app.locker.fingerprint.applock.lockapps", "com.calvetec.applocker",
            "com.calvetec.utils.fileexplorerutil", "com.calvetec.alldownloader", "com.calvetec.iap_sdk"};
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        for (String dir : new String[]{"classes", "kotlin-classes", "kapt-classes", "app-src", "aar", "r-src", "r-gen"})
            delete(target.resolve(dir));
        Path classes = Files.createDirectories(target.resolve("classes"));
        copySources();

        List<Path> libRes = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new TreeMap<>(); // package -> "type name" (null set: all symbols)
        String aarList = Files.readString(target.resolve("aars.txt")).trim();
        for (String aar : aarList.isEmpty() ? new String[0] : aarList.split(File.pathSeparator)) {
            Path aarPath = Paths.get(aar);
            Path out = target.resolve("aar").resolve(aarPath.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aarPath, out, null);
            for (Path jar : jarsOf(out)) unzip(jar, classes, n -> !n.matches("META-INF/.*\\.(SF|RSA|DSA)|module-info\\.class"));
            Path res = out.resolve("res");
            boolean hasRes;
            try (Stream<Path> l = Files.isDirectory(res) ? Files.list(res) : Stream.empty()) { hasRes = l.findAny().isPresent(); }
            if (hasRes) {
                fixLibraryRes(res);
                libRes.add(res);
            }
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
            if (!m.find() || Arrays.asList(APP_PACKAGES).contains(m.group(1))) continue;
            Path rTxt = out.resolve("R.txt");
            Set<String> names = libSymbols.computeIfAbsent(m.group(1), k -> new HashSet<>());
            if (names.contains("*")) continue;
            if (!Files.exists(rTxt)) { names.clear(); names.add("*"); continue; }
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.split(" ");
                if (p.length >= 3) names.add(p[1] + " " + p[2]);
            }
        }
        runAapt(libRes);
        writeAndCompileR(libSymbols, classes);
    }

    /** Copies src/main/java to target/app-src, leaving out the files that build/not-yet-built.txt names. */
    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java"), dest = target.resolve("app-src");
        Set<String> left = Files.readAllLines(base.resolve("build/not-yet-built.txt")).stream()
                .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (left.remove(rel)) continue;
                Path d = dest.resolve(rel);
                Files.createDirectories(d.getParent());
                Files.copy(f, d);
            }
        }
        if (!left.isEmpty()) throw new IllegalStateException("build/not-yet-built.txt names missing files: " + left);
    }

    /** Rewrites the forms of library resources that aapt v1 rejects and aapt2 accepts. */
    static void fixLibraryRes(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String dir = f.getParent().getFileName().toString(), text = Files.readString(f), fixed = text;
                if (dir.startsWith("values")) {
                    fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                } else if (dir.startsWith("layout")) {
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                if (!fixed.equals(text)) Files.writeString(f, fixed);
            }
        }
    }

    static void runAapt(List<Path> libRes) throws Exception {
        Path gen = Files.createDirectories(target.resolve("r-gen"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", "21", "--target-sdk-version", "34",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", gen.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** Writes R for the app's packages (every symbol) and each library package (its own symbols), then compiles them. */
    static void writeAndCompileR(Map<String, Set<String>> libSymbols, Path classes) throws IOException {
        // type -> name -> declaration
        Map<String, Map<String, String>> all = new TreeMap<>();
        for (String line : Files.readAllLines(target.resolve("r-gen/R.txt"))) {
            String[] p = line.split(" ", 4);
            String decl = p[0].equals("int[]") ? "public static final int[] " + p[2] + " = " + p[3] + ";"
                    : "public static final int " + p[2] + " = " + p[3] + ";";
            all.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], decl);
        }
        List<File> sources = new ArrayList<>();
        Map<String, Set<String>> packages = new LinkedHashMap<>();
        for (String app : APP_PACKAGES) packages.put(app, Set.of("*"));
        packages.putAll(libSymbols);
        for (Map.Entry<String, Set<String>> e : packages.entrySet()) {
            boolean every = e.getValue().contains("*");
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> type : all.entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> s : type.getValue().entrySet()) {
                    String name = s.getKey();
                    if (every || e.getValue().contains(type.getKey() + " " + name)) sb.append("    ").append(s.getValue()).append('\n');
                }
                sb.append("  }\n");
            }
            Path f = target.resolve("r-src").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
            sources.add(f.toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R classes failed to compile");
        }
    }

    static List<Path> jarsOf(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> l = Files.list(libs)) { l.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        return jars;
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (keep != null && !keep.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> w = Files.walk(p)) {
            for (Path f : (Iterable<Path>) w.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
