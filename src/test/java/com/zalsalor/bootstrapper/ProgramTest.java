/*
 * Runs Program in a child JVM and checks its exit code, merged output and files left in the code
 * base, and calls ClientLaunchParameters and Extensions directly. Each child gets jnlp.codebase
 * set to the temporary folder's URI.
 */
package com.zalsalor.bootstrapper;

import static org.junit.Assert.*;

import com.zalsalor.ClientLaunchParameters;
import com.zalsalor.Constants;
import com.zalsalor.Extensions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgramTest {
  /**
   * AQI%3D URL-decodes to AQI=, which Base64-decodes to the bytes {1, 2} that
   * readsEncryptionKeyFromQueryString expects.
   */
  private static final String QueryString = "a=1&encryptionKey=AQI%3D";

  /**
   * A new empty folder per test, deleted afterwards, doubling as the child's code base.
   */
  @Rule
  public TemporaryFolder temporaryFolder = new TemporaryFolder();

  @Test
  public void exitsWithCodeOneOnBadArguments() throws Exception {
    // UNKNOWN names no ProgramArgumentType, so the run must exit 1 and print the usage message.
    String output = this.runProgram(1, "JNLP_ATTACHMENTS=a", "UNKNOWN=b");

    assertTrue(output.contains(Constants.InvalidProgramArgumentsMessage));

    assertNull(Extensions.tryGetProgramArgumentTypeAndValueList(new String[] { "JNLP_ATTACHMENTS" }));
  }

  @Test
  public void launchesWindowsClientWithQueryStringAndAttachments() throws Exception {
    File codeBase = this.temporaryFolder.getRoot();

    Extensions.copyFiles(new File("stubs"), codeBase, false);

    this.runProgram(0, "CLIENT_LAUNCH_PARAMETERS=" + QueryString, "JNLP_ATTACHMENTS=missing,attachment.txt,no/file");

    File log = new File(codeBase, "ZalsaLor.WindowsClient.log");

    // The log may still be empty after the child exits, so this polls up to 100 times at 100 ms.
    for (int tries = 0; tries < 100 && log.length() == 0; tries++) {
      Thread.sleep(100);
    }

    assertEquals(QueryString + "\n", this.read(log));

    assertEquals("attached\n", this.read(new File(codeBase, "attachment.txt")));
  }

  @Test
  public void fallsBackToJavaClientWithoutClient() throws Exception {
    // Nothing is copied into the code base here; an empty attachment value still parses, as its
    // '=' is present.
    String output = this.runProgram(0, "CLIENT_LAUNCH_PARAMETERS=" + QueryString, "JNLP_ATTACHMENTS=");

    assertTrue(output.contains("Java client started with [CLIENT_LAUNCH_PARAMETERS=" + QueryString));
  }

  @Test
  public void readsEncryptionKeyFromQueryString() throws Exception {
    assertArrayEquals(new byte[] { 1, 2 }, ClientLaunchParameters.fromQueryString(QueryString).encryptionKey.toArray());

    assertNull(ClientLaunchParameters.fromQueryString("a=1").encryptionKey);

    assertNull(ClientLaunchParameters.fromQueryString(null).encryptionKey);
  }

  @Test
  public void copyFilesKeepsExistingFiles() throws Exception {
    // The empty file must stay at length 0 with overwrite false, while absent files still get
    // copied.
    File existingFile = new File(this.temporaryFolder.newFolder("javax", "jnlp"), "BasicService.java");

    existingFile.createNewFile();

    Extensions.copyFiles(new File("stubs"), this.temporaryFolder.getRoot(), false);

    assertEquals(0, existingFile.length());

    assertTrue(new File(this.temporaryFolder.getRoot(), "javax/jnlp/ServiceManager.java").exists());
  }

  /**
   * Output is drained before waitFor so the child cannot stall on a full pipe; stderr is merged
   * into it.
   */
  private String runProgram(int exitCode, String firstArgument, String secondArgument) throws Exception {
    Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), "-Djnlp.codebase=" + this.temporaryFolder.getRoot().toURI(),
        Program.class.getName(), firstArgument, secondArgument).redirectErrorStream(true).start();

    ByteArrayOutputStream output = new ByteArrayOutputStream();

    Extensions.writeTo(process.getInputStream(), output);

    assertEquals(exitCode, process.waitFor());

    return output.toString();
  }

  private String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }
}
