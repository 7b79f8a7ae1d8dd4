// Android resources and AARs for a plain Maven build: no Gradle, no Android SDK.
// Run by exec-maven-plugin at generate-sources, from the project folder: java tools/AndroidBuild.java
// In:  target/aar/{main,test}/*.aar (maven-dependency-plugin copy-dependencies), src/main/AndroidManifest.xml,
//      src/main/res, src/main/assets (optional), Debian's aapt (v1) and android-framework-res (API 29).
// Out: AAR classes in target/classes and target/test-classes, R.java for the app and each library package in
//      target/generated-sources/aapt, target/resources.apk, and Robolectric's
//      target/test-classes/com/android/tools/test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
  static Path T = Paths.get("target").toAbsolutePath();
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  // Framework attrs newer than API 29 that libraries use, with their ids from android-all 35's android.R.attr
  static final Map<String, String> NEW_ATTRS = Map.of("lStar", "0x01010647");
  // What Jetifier would rename in pre-AndroidX AARs (here material-calendarview 1.4.3)
  static final String[][] JETIFY = {
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
    {"android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat"},
    {"android/support/annotation/", "androidx/annotation/"}};

  public static void main(String[] args) throws Exception {
    if (args.length > 0) T = Paths.get(args[0]).toAbsolutePath();
    if (!Files.exists(Paths.get(FRAMEWORK)))
      throw new IllegalStateException("first: apt-get install aapt android-framework-res");
    List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", T + "/generated-sources/aapt",
        "-F", T + "/resources.apk", "-S", "src/main/res"));
    if (Files.isDirectory(Paths.get("src/main/assets"))) aapt.addAll(List.of("-A", "src/main/assets"));
    Set<String> packages = new TreeSet<>(), ids = new TreeSet<>(), newAttrs = new TreeSet<>();
    for (String scope : List.of("main", "test")) {
      if (!Files.isDirectory(T.resolve("aar/" + scope))) continue;
      for (Path file : list(T.resolve("aar/" + scope))) {
        if (!file.toString().endsWith(".aar")) continue;
        Path aar = unzipAar(file, T.resolve(scope.equals("main") ? "classes" : "test-classes"));
        if (!scope.equals("main") || !Files.isDirectory(aar.resolve("res"))) continue;
        aapt.addAll(List.of("-S", aar.resolve("res").toString()));
        Path rTxt = aar.resolve("R.txt");
        if (Files.exists(rTxt) && Files.size(rTxt) > 0) packages.add(manifestPackage(aar.resolve("AndroidManifest.xml")));
        patchForAapt1(aar.resolve("res"), ids, newAttrs, true);
      }
    }
    patchForAapt1(Paths.get("src/main/res"), ids, newAttrs, false); // the app's own res: only look
    // aapt1 knows @id/x only once x is declared (aapt2 declares all ids first): declare them up front
    Path idRes = T.resolve("aapt-ids/res/values");
    Files.createDirectories(idRes);
    Files.writeString(idRes.resolve("ids.xml"), "<resources>\n" + ids.stream()
        .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
    aapt.addAll(List.of("-S", idRes.getParent().toString()));
    if (!newAttrs.isEmpty()) aapt.addAll(List.of("-I", frameworkExtra(newAttrs).toString()));
    if (!packages.isEmpty()) aapt.addAll(List.of("--extra-packages", String.join(":", packages)));
    Files.createDirectories(T.resolve("generated-sources/aapt"));
    run(aapt);
    Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Path manifest = Paths.get("src/main/AndroidManifest.xml").toAbsolutePath();
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + T.resolve("resources.apk")
        + "\nandroid_custom_package=" + manifestPackage(manifest) + "\n");
  }

  // res/, AndroidManifest.xml, R.txt -> target/aar/<scope>/<name>/; classes.jar and libs/*.jar -> classes
  static Path unzipAar(Path file, Path classes) throws IOException {
    Path dir = Paths.get(file.toString().replaceFirst("\\.aar$", ""));
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(file))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) explode(new ZipInputStream(z), classes);
        else if (!e.isDirectory() && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
          Files.createDirectories(dir.resolve(n).getParent());
          Files.copy(z, dir.resolve(n), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    return dir;
  }

  static void explode(ZipInputStream jar, Path out) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
      Path f = out.resolve(n);
      Files.createDirectories(f.getParent());
      byte[] b = jar.readAllBytes();
      if (n.endsWith(".class")) b = jetify(b);
      if (n.startsWith("META-INF/services/") && Files.exists(f)) Files.write(f, b, StandardOpenOption.APPEND);
      else Files.write(f, b);
    }
  }

  // Renames classes in a class file's CONSTANT_Utf8 entries (class names, descriptors and signatures live there)
  static byte[] jetify(byte[] b) throws IOException {
    if (!new String(b, "ISO-8859-1").contains("android/support/")) return b;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeLong(in.readLong()); // magic, minor and major version
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      if (tag == 1) {
        String s = in.readUTF();
        for (String[] r : JETIFY) s = s.replace(r[0], r[1]);
        out.writeUTF(s);
        continue;
      }
      int size = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag >= 19 ? 2 : 4;
      out.write(in.readNBytes(size));
      if (size == 8) i++; // long and double take two slots
    }
    in.transferTo(out);
    return bytes.toByteArray();
  }

  // aapt2 syntax in library values that aapt1 rejects: <attr name="android:x" format="..."/> inside a styleable
  // (a redefinition to aapt1) and the <id name="x"/> shorthand. Also collects @id/ uses and newer android: attrs.
  static void patchForAapt1(Path res, Set<String> ids, Set<String> newAttrs, boolean write) throws IOException {
    Pattern androidAttr = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>"), idUse = Pattern.compile("\"@id/([\\w.]+)\"");
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : xmls) {
      String x = Files.readString(f);
      if (write && f.getParent().getFileName().toString().startsWith("values")) {
        String y = androidAttr.matcher(x).replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll(" format=\"[^\"]*\"", "")))
            .replace("<id name=", "<item type=\"id\" name=");
        if (!y.equals(x)) Files.writeString(f, y);
      }
      for (Matcher m = idUse.matcher(x); m.find(); ) ids.add(m.group(1));
      for (String a : NEW_ATTRS.keySet()) if (x.contains("\"android:" + a + "\"")) newAttrs.add(a);
    }
  }

  // A tiny package "android" (aapt -x) holding the newer attrs at their real ids; aapt1 merges it with framework-res
  static Path frameworkExtra(Set<String> attrs) throws Exception {
    Path d = T.resolve("aapt-framework-extra");
    Files.createDirectories(d.resolve("res/values"));
    Files.writeString(d.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    Files.writeString(d.resolve("res/values/attrs.xml"), "<resources>\n" + attrs.stream().map(a -> "  <attr name=\"" + a
        + "\" format=\"float\"/><public type=\"attr\" name=\"" + a + "\" id=\"" + NEW_ATTRS.get(a) + "\"/>\n")
        .collect(Collectors.joining()) + "</resources>\n");
    run(List.of("aapt", "package", "-f", "-x", "-M", d + "/AndroidManifest.xml", "-S", d + "/res", "-F", d + "/extra.apk"));
    return d.resolve("extra.apk");
  }

  // Runs aapt; drops libandroidfw's warnings about the merged framework package, fails on errors
  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      r.lines().filter(l -> !l.startsWith("ResourceType W ")).forEach(System.out::println);
    }
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static List<Path> list(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
  }
}
